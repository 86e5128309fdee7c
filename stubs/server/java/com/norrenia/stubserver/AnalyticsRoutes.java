package com.norrenia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The analytics servers the app reports to, standing in on this machine (their addresses are the
 * settings analysis_base_url and statistics_log_url):
 * - the usage analytics of com.ds.analysis: POST analytics/{session|page_view|event}. A page_view or
 *   event upload is an envelope (appId, deviceId, ...) with its records in "details"; each record is
 *   stored with the envelope's appId and deviceId in "analytics_page_view" / "analytics_event".
 *   A session record is stored as it comes in "analytics_session".
 * - the statistics SDK's operation log: POST statistics/addUserOperate (one JSON record, "operate"
 *   names it) stored in "statistics_logs", answered {rs:200, data:{id}} as the SDK reads it.
 */
public class AnalyticsRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        server.post("/analytics/{type}", req -> {
            String type = req.vars.get("type");
            JsonObject body = req.json();
            if ("session".equals(type)) {
                store.insert("analytics_session", body);
            } else if ("page_view".equals(type) || "event".equals(type)) {
                for (JsonElement e : body.getAsJsonArray("details")) {
                    JsonObject row = e.getAsJsonObject();
                    row.add("appId", body.get("appId"));
                    row.add("deviceId", body.get("deviceId"));
                    store.insert("analytics_" + type, row);
                }
            } else {
                return StubServer.error(404, 404, "unknown analytics type " + type);
            }
            return new JsonObject();
        });
        server.post("/statistics/addUserOperate", req -> {
            JsonObject row = store.insert("statistics_logs", req.json());
            JsonObject data = new JsonObject();
            data.add("id", row.get("id"));
            JsonObject o = new JsonObject();
            o.addProperty("rs", 200);
            o.addProperty("error", "");
            o.add("data", data);
            return o;
        });
    }
}
