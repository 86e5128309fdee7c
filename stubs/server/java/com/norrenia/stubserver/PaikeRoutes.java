package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍客 (short videos): activities, their contents, rankings and extra fields, likes, favourites
 * (table "favorites", item_source "paike", listed by CommunityRoutes' public/users/current/favorites),
 * comments with replies and likes, the user's own comments, and publishing. Files go to the stand-in's
 * uploader (CommunityRoutes' /community/upload, served back under /community/uploads/). Contents are
 * indexed for the site search (table "site_search", source "paike").
 * Seed: data/paike.json (paike_activities, paike_activity_fields, paike_contents, paike_comments, paike_config).
 */
public class PaikeRoutes implements StubServer.Routes {

    private static final String P = "/paike/public";
    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;
        for (JsonObject c : store.table("paike_contents")) {
            index(c);
        }

        // ---- home
        server.get(P + "/contents", req -> StubServer.page(contents(req, 0), req.intParam("page", 1), req.intParam("size", 20)));
        server.get(P + "/activities/slides", req -> activityPictures("slide_picture_url"));
        server.get(P + "/activities/entries", req -> activityPictures("entry_picture_url"));
        server.get(P + "/users/current/common-config", req -> store.table("paike_config").get(0));

        // ---- activities
        server.get(P + "/activities", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.table("paike_activities")) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("name", a.get("name"));
                o.add("state", a.get("state"));
                list.add(o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(P + "/activities/{id}", req -> {
            JsonObject a = activity(req.longVar("id"));
            return a == null ? StubServer.error(404, 404, "活动不存在") : a;
        });
        server.get(P + "/activities/{id}/contents", req ->
                StubServer.page(contents(req, req.longVar("id")), req.intParam("page", 1), req.intParam("size", 20)));
        server.get(P + "/activities/{id}/fields", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : store.where("paike_activity_fields", "activity_id", req.longVar("id"))) {
                out.add(f);
            }
            return out;
        });
        server.get(P + "/activities/{id}/stat", req -> {
            long likes = 0, plays = 0;
            Map<Long, JsonObject> authors = new LinkedHashMap<>();
            List<JsonObject> list = store.where("paike_contents", "activity_id", req.longVar("id"));
            for (JsonObject c : list) {
                likes += c.get("like_count").getAsLong();
                plays += c.get("view_count").getAsLong();
                authors.putIfAbsent(c.get("author_id").getAsLong(), store.find("users", "id", c.get("author_id").getAsLong()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("content_count", list.size());
            o.addProperty("like_count", likes);
            o.addProperty("play_count", plays);
            o.addProperty("participant_count", authors.size());
            JsonArray users = new JsonArray();
            for (Map.Entry<Long, JsonObject> e : authors.entrySet()) {
                if (users.size() == req.intParam("user-count", 3)) break;
                JsonObject u = new JsonObject();
                u.addProperty("id", e.getKey());
                u.addProperty("avatar_url", str(e.getValue(), "avatar_url"));
                users.add(u);
            }
            o.add("users", users);
            return o;
        });
        server.get(P + "/activities/{id}/user-rank", req -> {
            JsonObject activity = store.find("paike_activities", "id", req.longVar("id"));
            if (activity == null) return StubServer.error(404, 404, "活动不存在");
            Map<Long, JsonObject> ranks = new LinkedHashMap<>();
            for (JsonObject c : store.where("paike_contents", "activity_id", req.longVar("id"))) {
                long authorId = c.get("author_id").getAsLong();
                JsonObject r = ranks.computeIfAbsent(authorId, k -> {
                    JsonObject o = author(authorId);
                    o.addProperty("like_count", 0);
                    o.addProperty("play_count", 0);
                    o.addProperty("content_count", 0);
                    return o;
                });
                r.addProperty("like_count", r.get("like_count").getAsLong() + c.get("like_count").getAsLong());
                r.addProperty("play_count", r.get("play_count").getAsLong() + c.get("view_count").getAsLong());
                r.addProperty("content_count", r.get("content_count").getAsLong() + 1);
            }
            int type = activity.get("user_rank_order_type").getAsInt();
            String key = type == 1 ? "like_count" : type == 2 ? "play_count" : "content_count";
            List<JsonObject> list = new ArrayList<>(ranks.values());
            list.sort(Comparator.comparingLong((JsonObject o) -> o.get(key).getAsLong()).reversed());
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- a content: details, likes, favourites, shares, delete
        server.get(P + "/contents/multi/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject c = store.find("paike_contents", "id", id);
                if (c != null) out.add(detail(c, req));
            }
            return out;
        });
        server.get(P + "/contents/{id}", req -> {
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            return c == null ? StubServer.error(404, 404, "内容不存在") : detail(c, req);
        });
        server.get(P + "/users/current/contents/{id}", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            return c == null || c.get("author_id").getAsLong() != uid ? StubServer.error(404, 404, "内容不存在") : detail(c, req);
        });
        server.delete(P + "/users/current/contents/{id}", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            if (c == null || c.get("author_id").getAsLong() != uid) return StubServer.error(403, 403, "只能删除自己的内容");
            store.remove("paike_contents", "id", c.get("id").getAsLong());
            store.table("site_search").removeIf(s -> "paike".equals(s.get("source").getAsString()) && s.get("id").getAsLong() == c.get("id").getAsLong());
            return null;
        });
        server.post(P + "/contents/{id}/like", req -> mark(req, "paike_likes", "content_id", true));
        server.post(P + "/contents/{id}/cancel-attitude", req -> mark(req, "paike_likes", "content_id", false));
        server.post(P + "/contents/{id}/favor", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            if (c == null) return StubServer.error(404, 404, "内容不存在");
            boolean had = favorite(uid, c) != null;
            store.table("favorites").removeIf(f -> f.get("user_id").getAsLong() == uid
                    && "paike".equals(f.get("item_source").getAsString()) && f.get("item_id").getAsString().equals(c.get("id").getAsString()));
            boolean favor = Boolean.parseBoolean(req.text().trim());
            if (favor) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", uid);
                f.addProperty("item_source", "paike");
                f.addProperty("item_id", c.get("id").getAsString());
                f.addProperty("time", System.currentTimeMillis() / 1000);
                store.table("favorites").add(0, f);
            }
            c.addProperty("favorite_count", c.get("favorite_count").getAsLong() + (favor ? 1 : 0) - (had ? 1 : 0));
            return null;
        });
        server.post(P + "/users/current/contents/{id}/share", req -> {
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            if (c == null) return StubServer.error(404, 404, "内容不存在");
            c.addProperty("share_count", c.get("share_count").getAsLong() + 1);
            return null;
        });

        // ---- comments
        server.get(P + "/contents/{id}/root-comments", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("paike_comments", "content_id", req.longVar("id"))) {
                if (m.get("root_id").getAsLong() == 0) list.add(comment(m, req));
            }
            list.sort(Comparator.comparingLong((JsonObject o) -> o.get("creation_time").getAsLong()).reversed());
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(P + "/contents/{id}/sub-comments", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("paike_comments", "root_id", req.longVar("id"))) {
                JsonObject o = comment(m, req);
                JsonObject ref = store.find("paike_comments", "id", m.get("ref_comment_id").getAsLong());
                if (ref != null && ref.get("root_id").getAsLong() != 0) {
                    JsonArray refs = new JsonArray();
                    refs.add(comment(ref, req));
                    o.add("ref_comments", refs);
                }
                list.add(o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.post(P + "/contents/{id}/comments", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("paike_contents", "id", req.longVar("id"));
            if (c == null) return StubServer.error(404, 404, "内容不存在");
            JsonObject body = req.json();
            String text = body.has("text") ? body.get("text").getAsString() : "";
            if (text.trim().isEmpty()) return StubServer.error(400, 40001, "评论内容不能为空");
            long refId = body.has("ref_comment_id") ? body.get("ref_comment_id").getAsLong() : -1;
            JsonObject ref = store.find("paike_comments", "id", refId);
            JsonObject m = new JsonObject();
            m.addProperty("content_id", c.get("id").getAsLong());
            m.addProperty("root_id", ref == null ? 0 : ref.get("root_id").getAsLong() == 0 ? refId : ref.get("root_id").getAsLong());
            m.addProperty("ref_comment_id", ref == null ? 0 : refId);
            m.addProperty("author_id", uid);
            m.addProperty("text", text);
            m.addProperty("creation_time", System.currentTimeMillis() / 1000);
            m.addProperty("audit_state", 0);
            store.insert("paike_comments", m);
            c.addProperty("comment_count", c.get("comment_count").getAsLong() + 1);
            return m.get("id").getAsString();
        });
        server.post(P + "/comments/{id}/like", req -> mark(req, "paike_comment_likes", "comment_id", true));
        server.post(P + "/comments/{id}/cancel-attitude", req -> mark(req, "paike_comment_likes", "comment_id", false));
        server.delete(P + "/contents/{cid}/comments/{id}", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            JsonObject m = store.find("paike_comments", "id", req.longVar("id"));
            if (m == null || m.get("author_id").getAsLong() != uid) return StubServer.error(403, 403, "只能删除自己的评论");
            long id = m.get("id").getAsLong();
            int before = store.table("paike_comments").size();
            store.table("paike_comments").removeIf(o -> o.get("id").getAsLong() == id || o.get("root_id").getAsLong() == id);
            JsonObject c = store.find("paike_contents", "id", m.get("content_id").getAsLong());
            if (c != null) {
                c.addProperty("comment_count", c.get("comment_count").getAsLong() - (before - store.table("paike_comments").size()));
            }
            return null;
        });
        server.get(P + "/contents/{cid}/comments/{id}/attitudes", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : store.where("paike_comment_likes", "comment_id", req.longVar("id"))) {
                JsonObject u = store.find("users", "id", l.get("user_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("user_id", l.get("user_id"));
                o.addProperty("nickname", str(u, "nickname"));
                o.addProperty("avatar_url", str(u, "avatar_url"));
                out.add(o);
            }
            return out;
        });
        server.get(P + "/users/current/comments", req -> {
            long uid = UserRoutes.currentUserId(req);
            if (uid == 0) return UserRoutes.notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : store.where("paike_comments", "author_id", uid)) {
                JsonObject o = comment(m, req);
                JsonObject c = store.find("paike_contents", "id", m.get("content_id").getAsLong());
                o.add("content_id", m.get("content_id"));
                o.addProperty("content_title", str(c, "title"));
                list.add(o);
            }
            list.sort(Comparator.comparingLong((JsonObject o) -> o.get("creation_time").getAsLong()).reversed());
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- publishing
        server.get(P + "/videos/uploader", req -> "\"" + StubServer.baseUrl() + "/community/upload\"");
        server.get(P + "/pictures/uploader", req -> "\"" + StubServer.baseUrl() + "/community/upload\"");
        server.post(P + "/users/current/upload-content", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject body = req.json();
            JsonObject activity = activity(body.has("activity_id") ? body.get("activity_id").getAsLong() : 0);
            if (activity == null || activity.get("state").getAsInt() != 1) return StubServer.error(400, 40002, "活动不在进行中");
            if (!body.has("paths") || body.getAsJsonArray("paths").size() == 0) return StubServer.error(400, 40003, "没有视频");
            JsonObject c = new JsonObject();
            c.add("title", body.get("title"));
            c.addProperty("cover_url", body.has("cover_path") ? fileUrl(body.get("cover_path").getAsString()) : "");
            c.addProperty("flag_icon_url", "");
            c.add("author_id", user.get("id"));
            c.add("activity_id", activity.get("id"));
            c.addProperty("creation_time", System.currentTimeMillis() / 1000);
            c.addProperty("status", 1);
            c.addProperty("state", 0);
            c.addProperty("comment_audit_mode", 0);
            c.add("geo_address", body.get("geo_address"));
            for (String k : new String[]{"view_count", "like_count", "comment_count", "share_count", "favorite_count"}) {
                c.addProperty(k, 0);
            }
            JsonArray versions = new JsonArray();
            for (JsonElement path : body.getAsJsonArray("paths")) {
                JsonObject v = new JsonObject();
                v.addProperty("url", fileUrl(path.getAsString()));
                v.addProperty("width", 720);
                v.addProperty("height", 1280);
                versions.add(v);
            }
            c.add("versions", versions);
            JsonArray tags = new JsonArray();
            if (body.has("tags")) {
                for (JsonElement t : body.getAsJsonArray("tags")) {
                    long tagId = t.getAsJsonObject().get("tag_id").getAsLong();
                    for (JsonElement at : activity.getAsJsonArray("tags")) {
                        if (at.getAsJsonObject().get("tag_id").getAsLong() == tagId) tags.add(at);
                    }
                }
            }
            c.add("tags", tags);
            c.add("fields", body.get("fields"));
            store.insert("paike_contents", c);
            index(c);
            return c.get("id").getAsString();
        });
    }

    // ---- helpers

    /** Contents of one activity (0: all), newest first (sort 1) or most liked first (sort 0). */
    private List<JsonObject> contents(StubServer.Request req, long activityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("paike_contents")) {
            if (activityId == 0 || c.get("activity_id").getAsLong() == activityId) list.add(listItem(c));
        }
        String key = req.intParam("sort", 1) == 0 ? "like_count" : "creation_time";
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get(key).getAsLong()).reversed());
        return list;
    }

    /** A content as the lists show it (ContentModel). */
    private JsonObject listItem(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("fields");
        for (Map.Entry<String, JsonElement> e : author(c.get("author_id").getAsLong()).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        JsonObject activity = store.find("paike_activities", "id", c.get("activity_id").getAsLong());
        o.addProperty("activity_name", str(activity, "name"));
        return o;
    }

    /** A content's details for the signed-in user (ContentModeInfo): liked, favourited. */
    private JsonObject detail(JsonObject c, StubServer.Request req) {
        JsonObject o = listItem(c);
        long uid = UserRoutes.currentUserId(req);
        o.addProperty("has_like", has("paike_likes", "content_id", c.get("id").getAsLong(), uid));
        o.addProperty("has_favorite", uid != 0 && favorite(uid, c) != null);
        return o;
    }

    private JsonObject favorite(long uid, JsonObject c) {
        for (JsonObject f : store.where("favorites", "user_id", uid)) {
            if ("paike".equals(f.get("item_source").getAsString()) && f.get("item_id").getAsString().equals(c.get("id").getAsString())) {
                return f;
            }
        }
        return null;
    }

    /** A comment for the signed-in user: author, likes, whether liked, reply count. */
    private JsonObject comment(JsonObject m, StubServer.Request req) {
        long id = m.get("id").getAsLong();
        JsonObject o = m.deepCopy();
        for (Map.Entry<String, JsonElement> e : author(m.get("author_id").getAsLong()).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("like_count", store.where("paike_comment_likes", "comment_id", id).size());
        o.addProperty("attitude_state", has("paike_comment_likes", "comment_id", id, UserRoutes.currentUserId(req)) ? 1 : 0);
        o.addProperty("sub_comment_count", store.where("paike_comments", "root_id", id).size());
        return o;
    }

    /** Likes of a content or a comment: adds or removes the user's row (a content keeps its like_count). */
    private Object mark(StubServer.Request req, String table, String field, boolean on) {
        long uid = UserRoutes.currentUserId(req);
        if (uid == 0) return UserRoutes.notLoggedIn();
        long id = req.longVar("id");
        boolean had = has(table, field, id, uid);
        store.table(table).removeIf(r -> r.get(field).getAsLong() == id && r.get("user_id").getAsLong() == uid);
        if (on) {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", uid);
            r.addProperty(field, id);
            store.table(table).add(r);
        }
        JsonObject c = "paike_likes".equals(table) ? store.find("paike_contents", "id", id) : null;
        if (c != null) {
            c.addProperty("like_count", c.get("like_count").getAsLong() + (on ? 1 : 0) - (had ? 1 : 0));
        }
        return null;
    }

    private boolean has(String table, String field, long id, long uid) {
        for (JsonObject r : store.where(table, field, id)) {
            if (r.get("user_id").getAsLong() == uid) return true;
        }
        return false;
    }

    private JsonObject activity(long id) {
        JsonObject a = store.find("paike_activities", "id", id);
        return a == null ? null : a.deepCopy();
    }

    /** Slides or entries: activities that have that picture. */
    private JsonObject activityPictures(String field) {
        JsonArray data = new JsonArray();
        for (JsonObject a : store.table("paike_activities")) {
            if (!str(a, field).isEmpty()) {
                JsonObject o = new JsonObject();
                o.add("activity_id", a.get("id"));
                o.add("activity_name", a.get("name"));
                o.add(field, a.get(field));
                data.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private JsonObject author(long userId) {
        JsonObject u = store.find("users", "id", userId);
        JsonObject o = new JsonObject();
        o.addProperty("author_id", userId);
        o.addProperty("author_name", str(u, "username"));
        o.addProperty("author_nickname", str(u, "nickname"));
        o.addProperty("author_avatar_url", str(u, "avatar_url"));
        return o;
    }

    /** Makes a content findable by the site search. */
    private void index(JsonObject c) {
        JsonObject s = new JsonObject();
        s.addProperty("source", "paike");
        s.addProperty("type", "");
        s.add("id", c.get("id"));
        s.add("title", c.get("title"));
        store.table("site_search").add(s);
    }

    /** The uploader answers relativepath "uploads/" + name; the files are served under /community/. */
    private static String fileUrl(String path) {
        return StubServer.baseUrl() + "/community/" + path;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }
}
