package com.norrenia.stubserver;

import static com.norrenia.stubserver.LiveshopRoutes.noShow;
import static com.norrenia.stubserver.LiveshopRoutes.publicShow;
import static com.norrenia.stubserver.LiveshopRoutes.show;
import static com.norrenia.stubserver.LiveshopRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-service rooms (com.norrenia.lzcms): the room list, paid shows, a room's introduction,
 * online members, muted users, interactions, videos and the image-text live with its comments and
 * likes (under /live), the interaction activities (under /interaction) and the sign-in check. The
 * shows are the live shop's "live_shows" rows; a show's details, entering, chat, gifts, likes,
 * playbacks and commodities are served by LiveshopRoutes. The signed-in user is
 * UserRoutes.currentUser; coins are CoinsRoutes'.
 */
public class LiveRoomRoutes implements StubServer.Routes {

    private static final String L = "/live/public";

    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // the room list: type / state 0 = any, category "" = any
        server.get(L + "/shows", req -> {
            int type = req.intParam("type", 0);
            int state = req.intParam("state", 0);
            String category = req.query.getOrDefault("category", "");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject show : store.table("live_shows")) {
                if (type != 0 && show.get("type").getAsInt() != type) continue;
                if (state != 0 && show.get("state").getAsInt() != state) continue;
                if (!category.isEmpty() && !category.equals(str(show, "category_key"))) continue;
                list.add(publicShow(show));
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 10));
        });
        server.get(L + "/shows/multi/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject show = store.find("live_shows", "id", id);
                if (show != null) out.add(publicShow(show));
            }
            return out;
        });
        server.get(L + "/shows/{id}/introduction", req -> {
            JsonObject show = show(req);
            return show == null ? noShow() : str(show, "introduction");
        });
        // a room without password, or the host's own room, can be entered without asking
        server.get(L + "/shows/{id}/room/can-enter", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            boolean open = !show.get("password").getAsBoolean()
                    || UserRoutes.currentUserId(req) == show.get("owner_id").getAsLong();
            return String.valueOf(open);
        });

        // paid shows: paying books the price once, then the paid stream is given
        server.post(L + "/shows/{id}/pay", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            if (!paid(show, userId)) {
                double price = show.get("price").getAsDouble();
                if (CoinsRoutes.account(userId).get("coins").getAsDouble() < price) {
                    return StubServer.error(400, 40304, "金币不足");
                }
                CoinsRoutes.trade(userId, 4, price, "付费观看：" + str(show, "title"));
                JsonObject row = new JsonObject();
                row.add("show_id", show.get("id"));
                row.addProperty("user_id", userId);
                store.insert("live_paid_users", row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("res", true);
            return o;
        });
        server.get(L + "/shows/{id}/paid-streams", req -> {
            JsonObject show = show(req);
            if (show == null) return noShow();
            if (!paid(show, UserRoutes.currentUserId(req))) return StubServer.error(403, 40305, "请先购买");
            return show.get("paid_streams");
        });

        server.get(L + "/shows/{id}/room/online-members", req -> {
            List<JsonObject> list = store.where("live_online_members", "show_id", req.vars.get("id"));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(L + "/shows/{id}/room/forbidden-users", req -> store.where("live_forbidden_users", "show_id", req.vars.get("id")));
        server.get(L + "/shows/{id}/room/interactions", req -> store.where("live_room_interactions", "show_id", req.vars.get("id")));
        server.get(L + "/shows/{id}/room/videos", req -> store.where("live_room_videos", "show_id", req.vars.get("id")));

        // ---- the image-text live ----
        server.get(L + "/shows/{id}/room/image-text/config", req -> {
            JsonObject show = show(req);
            return show == null ? noShow() : show.get("image_text_config");
        });
        server.get(L + "/shows/{id}/room/image-text/messages", req -> {
            long userId = UserRoutes.currentUserId(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("live_image_text_messages", "show_id", req.vars.get("id"))) {
                JsonObject message = m.deepCopy();
                JsonArray comments = new JsonArray();
                for (JsonObject c : store.where("live_image_text_comments", "message_id", m.get("id").getAsLong())) {
                    if (c.get("ref_comment_id").getAsLong() == 0) comments.add(comment(c, userId));
                }
                message.add("comments", comments);
                list.add(message);
            }
            list.sort((a, b) -> Long.compare(b.get("creation_time").getAsLong(), a.get("creation_time").getAsLong()));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20)).get("data");
        });
        server.post(L + "/shows/{id}/room/image-text/messages/{mid}/like", req -> {
            JsonObject message = store.find("live_image_text_messages", "id", req.vars.get("mid"));
            if (message == null) return StubServer.error(404, 404, "消息不存在");
            message.addProperty("like_count", message.get("like_count").getAsLong() + 1);
            JsonObject o = new JsonObject();
            o.add("like_count", message.get("like_count"));
            return o;
        });
        // a comment on a message (ref_comment_id 0) or a reply to one of its comments
        server.post(L + "/shows/{id}/room/image-text/messages/{mid}/comments", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject message = store.find("live_image_text_messages", "id", req.vars.get("mid"));
            if (message == null) return StubServer.error(404, 404, "消息不存在");
            String text = req.param("text");
            if (text == null || text.trim().isEmpty()) return StubServer.error(400, 40306, "评论内容不能为空");
            long ref = Long.parseLong(req.param("ref_comment_id"));
            long root = 0;
            if (ref != 0) {
                JsonObject refComment = store.find("live_image_text_comments", "id", ref);
                if (refComment == null) return StubServer.error(404, 404, "评论不存在");
                long refRoot = refComment.get("root_comment_id").getAsLong();
                root = refRoot == 0 ? ref : refRoot;
            }
            JsonObject c = new JsonObject();
            c.add("show_id", message.get("show_id"));
            c.add("message_id", message.get("id"));
            c.addProperty("ref_comment_id", ref);
            c.addProperty("root_comment_id", root);
            c.addProperty("text", text);
            c.add("author_id", user.get("id"));
            c.add("author_nickname", user.get("nickname"));
            c.add("author_avatar_url", user.get("avatar_url"));
            c.addProperty("creation_time", System.currentTimeMillis() / 1000);
            c.addProperty("like_count", 0);
            store.insert("live_image_text_comments", c);
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            return o;
        });
        // the replies under a comment, each with the comment it answers
        server.get(L + "/shows/{id}/room/image-text/messages/comments/{cid}/sub-comments", req -> {
            long userId = UserRoutes.currentUserId(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.where("live_image_text_comments", "root_comment_id", req.vars.get("cid"))) {
                JsonObject reply = comment(c, userId);
                JsonObject ref = store.find("live_image_text_comments", "id", c.get("ref_comment_id").getAsLong());
                JsonObject refComment = new JsonObject();
                refComment.add("id", ref.get("id"));
                refComment.add("text", ref.get("text"));
                refComment.add("author_nickname", ref.get("author_nickname"));
                reply.add("ref_comment", refComment);
                list.add(reply);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        // liking a comment the user already likes takes the like back
        server.post(L + "/shows/{id}/room/image-text/messages/comments/{cid}/like", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("live_image_text_comments", "id", req.vars.get("cid"));
            if (c == null) return StubServer.error(404, 404, "评论不存在");
            boolean liked = likes(c, userId);
            if (liked) {
                store.table("live_comment_likes").removeIf(l -> l.get("comment_id").getAsLong() == c.get("id").getAsLong()
                        && l.get("user_id").getAsLong() == userId);
            } else {
                JsonObject like = new JsonObject();
                like.add("comment_id", c.get("id"));
                like.addProperty("user_id", userId);
                store.insert("live_comment_likes", like);
            }
            c.addProperty("like_count", c.get("like_count").getAsLong() + (liked ? -1 : 1));
            return comment(c, userId);
        });

        // ---- the interaction service ----
        server.get("/interaction/public/activities/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject activity = store.find("interaction_activities", "id", id);
                if (activity != null) out.add(activity);
            }
            return out;
        });

        server.post("/public/users/current/check-login", req -> {
            if (UserRoutes.currentUser(req) == null) return UserRoutes.notLoggedIn();
            JsonObject o = new JsonObject();
            o.addProperty("res", true);
            return o;
        });
    }

    /** A comment as the app reads it: the user's attitude (1 = liked) and its reply count added. */
    private JsonObject comment(JsonObject c, long userId) {
        JsonObject o = c.deepCopy();
        o.addProperty("attitude_state", likes(c, userId) ? 1 : 0);
        o.addProperty("sub_comment_count", store.where("live_image_text_comments", "root_comment_id", c.get("id").getAsLong()).size());
        return o;
    }

    private boolean likes(JsonObject c, long userId) {
        for (JsonObject l : store.where("live_comment_likes", "comment_id", c.get("id").getAsLong())) {
            if (l.get("user_id").getAsLong() == userId) return true;
        }
        return false;
    }

    private boolean paid(JsonObject show, long userId) {
        if (show.get("price").getAsDouble() <= 0) return true;
        for (JsonObject p : store.where("live_paid_users", "show_id", show.get("id").getAsLong())) {
            if (p.get("user_id").getAsLong() == userId) return true;
        }
        return false;
    }
}
