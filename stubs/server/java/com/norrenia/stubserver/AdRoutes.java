package com.norrenia.stubserver;

import com.google.gson.JsonObject;

/**
 * The ad server (the app reaches it under "/ad"): the home pop-up ad and the ads put into column
 * lists, from the table "ad_positions" (place "pop", or "list" with its column_id and position).
 */
public class AdRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        server.get("/ad/public/home-ad", req -> {
            JsonObject pop = store.find("ad_positions", "place", "pop");
            return pop == null ? new JsonObject() : pop;
        });
        server.get("/ad/public/columns/{id}/ads", req -> {
            // keyed by the ad's position in the whole list, for positions start .. start+size-1
            int start = req.intParam("start", 1);
            int end = start + req.intParam("size", 20);
            JsonObject out = new JsonObject();
            for (JsonObject ad : store.where("ad_positions", "column_id", req.vars.get("id"))) {
                int position = ad.get("position").getAsInt();
                if ("list".equals(ad.get("place").getAsString()) && position >= start && position < end) {
                    out.add(String.valueOf(position), ad);
                }
            }
            return out;
        });
    }
}
