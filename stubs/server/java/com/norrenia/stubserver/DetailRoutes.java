package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * CMS content detail (base URL key "cms" = /cms): per user likes of a content (its like_count kept
 * on the cms_contents row of CmsRoutes) and who liked it, favourites (the shared "favorites" table,
 * item_source "cms", listed by CommunityRoutes' GET public/users/current/favorites), reading time,
 * comments (root comments of a content, replies of a comment, likes of comments and who liked them,
 * the user's own comments, delete) and a user's published contents.
 * Tables: cms_comments {id, content_id, root_id (0 = root comment), ref_comment_id, text, author_*,
 * creation_time}, cms_comment_likes, cms_content_likes, cms_reads. Seed: data/cmsdetail.json.
 */
public class DetailRoutes implements StubServer.Routes {

    private static final String C = "/cms/public";
    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- content likes, favourites, reading time
        server.post(C + "/contents/{id}/like", req -> likeContent(req, true));
        server.post(C + "/contents/{id}/cancel-attitude", req -> likeContent(req, false));
        server.get(C + "/contents/{id}/likes", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : store.where("cms_content_likes", "content_id", req.longVar("id"))) {
                JsonObject user = store.find("users", "id", l.get("user_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("user_id", l.get("user_id"));
                o.add("nickname", user == null ? null : user.get("nickname"));
                o.add("avatar_url", user == null ? null : user.get("avatar_url"));
                out.add(o);
            }
            return out;
        });
        server.post(C + "/contents/{id}/favor", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            String id = req.vars.get("id");
            store.table("favorites").removeIf(f -> f.get("user_id").getAsLong() == me
                    && "cms".equals(f.get("item_source").getAsString()) && id.equals(f.get("item_id").getAsString()));
            if (JsonParser.parseString(req.text()).getAsBoolean()) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", me);
                f.addProperty("item_source", "cms");
                f.addProperty("item_id", id);
                f.addProperty("time", System.currentTimeMillis() / 1000);
                store.table("favorites").add(0, f);
            }
            return true;
        });
        server.get(C + "/contents/{id}/favored", req -> favored(UserRoutes.currentUserId(req), req.vars.get("id")));
        server.post(C + "/contents/{id}/read", req -> {
            JsonObject row = req.json();
            row.addProperty("content_id", req.longVar("id"));
            row.addProperty("user_id", UserRoutes.currentUserId(req));
            store.insert("cms_reads", row);
            return true;
        });

        // ---- comments
        server.post(C + "/contents/{id}/comments", req -> {
            JsonObject me = UserRoutes.currentUser(req);
            if (me == null) return UserRoutes.notLoggedIn();
            JsonObject content = store.find("cms_contents", "id", req.longVar("id"));
            if (content == null) return StubServer.error(404, 404, "内容不存在");
            JsonObject ask = req.json();
            // a ref_comment_id that is no comment of this content (0, -1, the content's own id) posts a root comment
            JsonObject ref = ask.has("ref_comment_id") ? store.find("cms_comments", "id", ask.get("ref_comment_id").getAsLong()) : null;
            if (ref != null && ref.get("content_id").getAsLong() != req.longVar("id")) ref = null;
            JsonObject c = new JsonObject();
            c.add("content_id", content.get("id"));
            c.add("content_title", content.get("title"));
            c.addProperty("root_id", ref == null ? 0 : (ref.get("root_id").getAsLong() == 0 ? ref.get("id").getAsLong() : ref.get("root_id").getAsLong()));
            c.addProperty("ref_comment_id", ref == null ? 0 : ref.get("id").getAsLong());
            c.add("text", ask.get("text"));
            c.add("author_id", me.get("id"));
            c.add("author_nickname", me.get("nickname"));
            c.add("author_avatar_url", me.get("avatar_url"));
            c.addProperty("creation_time", System.currentTimeMillis() / 1000);
            c.addProperty("audit_state", 0);
            store.insert("cms_comments", c);
            content.addProperty("comment_count", store.where("cms_comments", "content_id", content.get("id")).size());
            return c.get("id");
        });
        server.get(C + "/contents/{id}/root-comments", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments("content_id", req.longVar("id"))) {
                if (c.get("root_id").getAsLong() == 0) list.add(view(c, req));
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(C + "/comments/{id}/sub-comments", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments("root_id", req.longVar("id"))) list.add(view(c, req));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.post(C + "/comments/{id}/like", req -> likeComment(req, true));
        server.post(C + "/comments/{id}/cancel-attitude", req -> likeComment(req, false));
        server.get(C + "/contents/{cid}/comments/{id}/attitudes", req -> {
            long me = UserRoutes.currentUserId(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : store.where("cms_comment_likes", "comment_id", req.longVar("id"))) {
                JsonObject user = store.find("users", "id", l.get("user_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("user_id", l.get("user_id"));
                o.add("nickname", user == null ? null : user.get("nickname"));
                o.add("avatar_url", user == null ? null : user.get("avatar_url"));
                o.addProperty("attention", store.where("follows", "user_id", me).stream()
                        .anyMatch(f -> f.get("followed_id").getAsLong() == l.get("user_id").getAsLong()));
                list.add(o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20)).get("data");
        });
        server.delete(C + "/contents/{cid}/comments/{id}", this::deleteComment);
        server.delete(C + "/users/current/comments/{id}", this::deleteComment);
        server.get(C + "/users/current/comments", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments("author_id", me)) list.add(view(c, req));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- a user's published contents
        server.get(C + "/contents", req -> {
            List<JsonObject> list = store.where("cms_contents", "author_id", req.param("user"));
            list.sort(Comparator.comparingLong((JsonObject c) -> c.get("publish_time").getAsLong()).reversed());
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
    }

    private Object likeContent(StubServer.Request req, boolean like) {
        long me = UserRoutes.currentUserId(req);
        if (me == 0) return UserRoutes.notLoggedIn();
        JsonObject content = store.find("cms_contents", "id", req.longVar("id"));
        if (content == null) return StubServer.error(404, 404, "内容不存在");
        boolean liked = store.table("cms_content_likes").removeIf(l -> l.get("user_id").getAsLong() == me && l.get("content_id").getAsLong() == req.longVar("id"));
        if (like) {
            JsonObject l = new JsonObject();
            l.addProperty("content_id", req.longVar("id"));
            l.addProperty("user_id", me);
            store.table("cms_content_likes").add(0, l);
        }
        if (like != liked) {
            content.addProperty("like_count", content.get("like_count").getAsLong() + (like ? 1 : -1));
        }
        return true;
    }

    private Object likeComment(StubServer.Request req, boolean like) {
        long me = UserRoutes.currentUserId(req);
        if (me == 0) return UserRoutes.notLoggedIn();
        store.table("cms_comment_likes").removeIf(l -> l.get("user_id").getAsLong() == me && l.get("comment_id").getAsLong() == req.longVar("id"));
        if (like) {
            JsonObject l = new JsonObject();
            l.addProperty("comment_id", req.longVar("id"));
            l.addProperty("user_id", me);
            store.table("cms_comment_likes").add(0, l);
        }
        return true;
    }

    private Object deleteComment(StubServer.Request req) {
        long me = UserRoutes.currentUserId(req);
        if (me == 0) return UserRoutes.notLoggedIn();
        JsonObject c = store.find("cms_comments", "id", req.longVar("id"));
        if (c == null || c.get("author_id").getAsLong() != me) return StubServer.error(404, 404, "评论不存在");
        store.remove("cms_comments", "root_id", c.get("id").getAsLong());
        store.remove("cms_comments", "id", c.get("id").getAsLong());
        JsonObject content = store.find("cms_contents", "id", c.get("content_id").getAsLong());
        if (content != null) content.addProperty("comment_count", store.where("cms_comments", "content_id", content.get("id")).size());
        return true;
    }

    /** Comments whose field equals the value, newest first. */
    private List<JsonObject> comments(String field, Object value) {
        List<JsonObject> list = store.where("cms_comments", field, value);
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("creation_time").getAsLong()).reversed());
        return list;
    }

    /** A comment as the app reads it: with like_count, sub_comment_count, the caller's attitude_state and the replied comment. */
    private JsonObject view(JsonObject c, StubServer.Request req) {
        long me = UserRoutes.currentUserId(req);
        JsonObject o = c.deepCopy();
        List<JsonObject> likes = store.where("cms_comment_likes", "comment_id", c.get("id"));
        o.addProperty("like_count", likes.size());
        o.addProperty("attitude_state", likes.stream().anyMatch(l -> l.get("user_id").getAsLong() == me) ? 1 : 0);
        o.addProperty("sub_comment_count", store.where("cms_comments", "root_id", c.get("id")).size());
        JsonArray refs = new JsonArray();
        JsonObject ref = store.find("cms_comments", "id", c.get("ref_comment_id").getAsLong());
        if (ref != null && ref.get("root_id").getAsLong() != 0) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "text", "author_nickname"}) r.add(k, ref.get(k));
            refs.add(r);
        }
        o.add("ref_comments", refs);
        return o;
    }

    private boolean favored(long user, String id) {
        for (JsonObject o : store.where("favorites", "user_id", user)) {
            if ("cms".equals(o.get("item_source").getAsString()) && id.equals(o.get("item_id").getAsString())) return true;
        }
        return false;
    }
}
