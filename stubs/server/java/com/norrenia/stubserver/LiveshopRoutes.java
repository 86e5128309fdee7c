package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The live shop (com.norrenia.liveshop): live shows, categories, playbacks, entering a room, the
 * room's chat, gifts, likes, commodities, lotteries and invitations (under /live), the shop's
 * commodities (under /eshop). Room messages go out over MQTT through a Moquette broker started
 * here on this machine; its port is the setting {@code liveshop.mqtt.port} (default 18883) and the
 * enter-room reply names it. The signed-in user is UserRoutes.currentUser; coins, follows and
 * recharge orders are those of CoinsRoutes / UserRoutes.
 */
public class LiveshopRoutes implements StubServer.Routes {

    public static final int MQTT_PORT = Integer.getInteger("liveshop.mqtt.port", 18883);
    private static final String L = "/live/public";

    private static StubServer.Store store;
    private static Server broker;

    @Override
    public void register(StubServer server) {
        store = server.store;
        startBroker();

        server.get(L + "/shows/not-ending", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject show : store.table("live_shows")) {
                int state = show.get("state").getAsInt();
                if (state == 1 || state == 2) out.add(publicShow(show));
            }
            return out;
        });
        server.get(L + "/categories", req -> store.table("live_categories"));
        server.get(L + "/playbacks", req -> {
            String category = req.query.get("category");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject show : store.where("live_shows", "state", 3)) {
                if (category == null || category.equals(str(show, "category_key"))) list.add(publicShow(show));
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 10));
        });
        server.get(L + "/gifts", req -> store.table("live_gifts"));
        server.get(L + "/shows/{id}", req -> {
            JsonObject show = show(req);
            return show == null ? noShow() : publicShow(show);
        });
        server.get(L + "/shows/{id}/playback", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            JsonArray out = new JsonArray();
            JsonObject playback = new JsonObject();
            playback.add("cover_url", show.get("cover_url"));
            playback.add("files", show.has("playback_files") ? show.get("playback_files") : new JsonArray());
            out.add(playback);
            return out;
        });
        server.post(L + "/shows/{id}/enter-room", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            if (show.get("password").getAsBoolean() && !str(show, "room_password").equals(req.param("password"))) {
                return StubServer.error(400, 40301, "直播间密码错误");
            }
            JsonObject user = UserRoutes.currentUser(req);
            long userId = user == null ? 0 : user.get("id").getAsLong();
            JsonObject room = new JsonObject();
            room.addProperty("tcp_address", "tcp://localhost:" + MQTT_PORT);
            room.addProperty("client_id", "live-" + show.get("id").getAsLong() + "-" + store.newId());
            room.add("room_id", show.get("room_id"));
            room.addProperty("user_id", userId);
            JsonArray streams = new JsonArray();
            if (show.has("view_streams")) {
                for (JsonElement s : show.getAsJsonArray("view_streams")) {
                    JsonObject stream = new JsonObject();
                    stream.add("play_address", s.getAsJsonObject().get("play_address"));
                    streams.add(stream);
                }
            }
            room.add("output_streams", streams);
            if (user != null) {
                publish(show, message("user-enter", show, user));
            }
            return room;
        });
        server.post(L + "/shows/{id}/like", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            show.addProperty("like_count", show.get("like_count").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.add("like_count", show.get("like_count"));
            return o;
        });
        server.get(L + "/shows/{id}/room/chat/messages", req -> {
            List<JsonObject> list = new ArrayList<>(store.where("live_chat_messages", "show_id", req.vars.get("id")));
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return list.subList(0, Math.min(list.size(), req.intParam("max", 100)));
        });
        server.post(L + "/shows/{id}/room/chat/messages", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            String body = req.param("message");
            if (body == null || body.trim().isEmpty()) return StubServer.error(400, 40302, "消息不能为空");
            JsonObject chat = message("chat", show, user);
            chat.addProperty("body", body);
            chat.addProperty("creation_time", System.currentTimeMillis() / 1000);
            store.insert("live_chat_messages", chat);
            publish(show, chat);
            return chat.toString();
        });
        server.post(L + "/shows/{id}/room/gift/send-gift", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject gift = store.find("live_gifts", "id", req.param("gift_id"));
            if (gift == null) return StubServer.error(400, 40303, "礼物不存在");
            int count = req.intParam("gift_count", 1);
            long cost = gift.get("price").getAsLong() * count;
            long userId = user.get("id").getAsLong();
            if (CoinsRoutes.account(userId).get("coins").getAsDouble() < cost) {
                return StubServer.error(400, 40304, "金币不足");
            }
            CoinsRoutes.trade(userId, 2, cost, "赠送礼物");
            show.addProperty("total_coins", (show.has("total_coins") ? show.get("total_coins").getAsLong() : 0) + cost);
            JsonObject message = message("gift", show, user);
            message.add("gift_id", gift.get("id"));
            message.addProperty("count", count);
            message.addProperty("total_coins", cost);
            publish(show, message);
            JsonObject o = new JsonObject();
            o.addProperty("coins", CoinsRoutes.account(userId).get("coins").getAsLong());
            o.add("total_coins", show.get("total_coins"));
            return o;
        });
        server.get(L + "/shows/{id}/room/commodities", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.where("live_room_commodities", "show_id", req.vars.get("id"))) {
                JsonObject item = new JsonObject();
                item.add("showing", c.get("showing"));
                item.add("data", c.get("data"));
                out.add(item);
            }
            return out;
        });
        server.get(L + "/shows/{id}/room/lotteries", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject lottery : store.where("live_lotteries", "show_id", req.vars.get("id"))) out.add(lottery);
            return out;
        });
        server.post(L + "/shows/{id}/room/lotteries/{lid}/participate", req -> {
            JsonObject show = show(req);
            JsonObject lottery = store.find("live_lotteries", "lottery_id", req.vars.get("lid"));
            if (show == null || lottery == null) return StubServer.error(404, 404, "抽奖不存在");
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            long userId = user.get("id").getAsLong();
            boolean met = true;
            for (JsonElement c : lottery.getAsJsonArray("conditions")) {
                met &= conditionMet(c.getAsString(), show, userId);
            }
            JsonObject o = new JsonObject();
            o.addProperty("state", met ? 1 : 3);
            o.addProperty("message", met ? "已参与抽奖" : "还有未完成的抽奖条件");
            return o;
        });
        server.get(L + "/shows/{id}/room/invitation", req -> {
            List<JsonObject> list = new ArrayList<>(store.where("live_invitations", "show_id", req.vars.get("id")));
            list.sort((a, b) -> Integer.compare(b.get("invite_count").getAsInt(), a.get("invite_count").getAsInt()));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 30));
        });
        server.get(L + "/shows/{id}/room/invitation/stat", req -> {
            int invited = 0;
            List<JsonObject> list = store.where("live_invitations", "show_id", req.vars.get("id"));
            for (JsonObject i : list) invited += i.get("invite_count").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("participate_count", list.size());
            o.addProperty("invitation_count", invited);
            return o;
        });

        // ---- the shop ----
        server.get("/eshop/public/commodities/multi/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject c = store.find("eshop_commodities", "id", id);
                if (c != null) out.add(c);
            }
            return out;
        });
        server.get("/eshop/public/commodities/{id}", req -> {
            JsonObject c = store.find("eshop_commodities", "id", req.vars.get("id"));
            return c == null ? StubServer.error(404, 404, "商品不存在") : c;
        });
    }

    /** The broker the rooms' messages go through (one per JVM). */
    private static synchronized void startBroker() {
        if (broker != null) return;
        Properties config = new Properties();
        config.setProperty("host", "localhost");
        config.setProperty("port", String.valueOf(MQTT_PORT));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        Server s = new Server();
        try {
            s.startServer(config);
        } catch (IOException e) {
            throw new IllegalStateException("MQTT broker can't listen on " + MQTT_PORT, e);
        }
        broker = s;
    }

    /** Sends a room message to everyone in the room (topic rooms/{room_id}). */
    private static void publish(JsonObject show, JsonObject message) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName("rooms/" + str(show, "room_id"))
                .qos(MqttQoS.AT_MOST_ONCE)
                .retained(false)
                .payload(Unpooled.copiedBuffer(message.toString(), StandardCharsets.UTF_8))
                .build(), "stub-server");
    }

    private static JsonObject message(String type, JsonObject show, JsonObject user) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.add("show_id", show.get("id"));
        m.add("user_id", user.get("id"));
        m.add("user_nickname", user.get("nickname"));
        return m;
    }

    private static boolean conditionMet(String condition, JsonObject show, long userId) {
        switch (condition) {
            case "chat":
                for (JsonObject m : store.where("live_chat_messages", "show_id", show.get("id").getAsLong())) {
                    if (m.get("user_id").getAsLong() == userId) return true;
                }
                return false;
            case "follow":
                for (JsonObject f : store.where("follows", "user_id", userId)) {
                    if (f.get("followed_id").getAsLong() == show.get("owner_id").getAsLong()) return true;
                }
                return false;
            case "invitation":
                for (JsonObject i : store.where("live_invitations", "show_id", show.get("id").getAsLong())) {
                    if (i.get("user_id").getAsLong() == userId && i.get("invite_count").getAsInt() > 0) return true;
                }
                return false;
            default:
                return true;
        }
    }

    static JsonObject show(StubServer.Request req) {
        return store.find("live_shows", "id", req.vars.get("id"));
    }

    /** A show as the app reads it: without the room password. */
    static JsonObject publicShow(JsonObject show) {
        JsonObject o = show.deepCopy();
        o.remove("room_password");
        return o;
    }

    static StubServer.Reply noShow() {
        return StubServer.error(404, 404, "直播不存在");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
