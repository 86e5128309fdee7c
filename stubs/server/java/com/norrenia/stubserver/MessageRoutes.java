package com.norrenia.stubserver;

import com.google.gson.JsonObject;

/**
 * The message centre: a message of the current user is marked read (its unread "state" 1 becomes 0,
 * "has_read" true) or deleted. The list and the unread count are StartRoutes' GET
 * public/users/current/messages (category, state=1 for unread). Seed: data/messages.json (table
 * "messages": user_id, category, state, has_read, template_key, title, content, extension_str,
 * icon_url, push_time in seconds).
 */
public class MessageRoutes implements StubServer.Routes {

    private static final String M = "/public/users/current/messages/{id}";

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        // rows seeded without the fields the message list reads take them from "state"
        for (JsonObject m : store.table("messages")) {
            if (!m.has("has_read")) m.addProperty("has_read", m.get("state").getAsInt() == 0);
            if (!m.has("template_key")) m.addProperty("template_key", "notice");
        }
        server.put(M + "/read", req -> {
            JsonObject m = mine(store, req);
            if (m == null) return UserRoutes.currentUser(req) == null ? UserRoutes.notLoggedIn() : StubServer.error(404, 404, "消息不存在");
            m.addProperty("state", 0);
            m.addProperty("has_read", true);
            return m;
        });
        server.delete(M, req -> {
            JsonObject m = mine(store, req);
            if (m == null) return UserRoutes.currentUser(req) == null ? UserRoutes.notLoggedIn() : StubServer.error(404, 404, "消息不存在");
            store.table("messages").remove(m);
            return new JsonObject();
        });
    }

    /** The message of the path's id if it belongs to the signed-in user. */
    private static JsonObject mine(StubServer.Store store, StubServer.Request req) {
        JsonObject m = store.find("messages", "id", req.vars.get("id"));
        return m != null && m.get("user_id").getAsLong() == UserRoutes.currentUserId(req) ? m : null;
    }
}
