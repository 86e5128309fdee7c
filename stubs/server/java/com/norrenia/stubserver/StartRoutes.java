package com.norrenia.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The start path: public settings (the app's API and mobile-web addresses come from here), the
 * theme skin, the app version for the update check, the "opened the app" task and the current
 * user's messages (the unread badge on the bottom tabs).
 */
public class StartRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        server.get("/public/settings", req -> {
            // the addresses are this server's own
            JsonObject settings = store.table("settings").get(0).deepCopy();
            settings.addProperty("api_address", StubServer.baseUrl());
            settings.getAsJsonObject("mweb").addProperty("base_url", StubServer.baseUrl() + "/mweb");
            return settings;
        });
        server.get("/public/skin", req -> {
            JsonObject skin = store.find("skins", "type", req.param("type"));
            return skin == null ? new JsonObject() : skin;
        });
        server.get("/public/apps", req -> store.table("apps").get(0));
        server.post("/public/users/current/open-app", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject task = new JsonObject();
            task.addProperty("user_id", user.get("id").getAsLong());
            task.addProperty("time", System.currentTimeMillis());
            store.insert("open_app_tasks", task);
            return new JsonObject();
        });
        server.get("/public/users/current/messages", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            int category = req.intParam("category", 0);
            String state = req.param("state");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("messages", "user_id", user.get("id").getAsLong())) {
                // category 0 is every category
                if ((category == 0 || m.get("category").getAsInt() == category)
                        && (state == null || state.equals(m.get("state").getAsString()))) {
                    list.add(m);
                }
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
    }
}
