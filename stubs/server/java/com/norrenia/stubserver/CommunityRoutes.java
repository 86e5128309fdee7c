package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The community (社区) backend under {@code <api>/community/}: columns and their follows, threads with
 * replies, likes and favourites, announcements, hashtag topics, the 问政 progress log, uploads and
 * publishing. Also two portal endpoints the community calls on the API root: the current user's
 * favourites (table "favorites", any item_source) and the site searcher (table "site_search" rows
 * {source, type, id, title}; each part adds its own rows). Following users is UserRoutes'.
 * Per-user state (follows, likes, favourites) is keyed by the signed-in user (X-CSRF-Token).
 */
public class CommunityRoutes implements StubServer.Routes {

    private static final String C = "/community/public";

    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- columns
        server.get(C + "/columns", req -> columns(req, false));
        server.get(C + "/columns/choice", req -> columns(req, true));
        server.get(C + "/columns/{id}", req -> {
            JsonObject column = store.find("community_columns", "id", req.longVar("id"));
            return column == null ? StubServer.error(404, 404, "栏目不存在") : column(column, user(req));
        });
        server.post(C + "/user/current/{id}/follow", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            setRow("community_column_follows", "column_id", req.longVar("id"), uid(user), bodyBoolean(req));
            return null;
        });
        server.get(C + "/notice", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : store.where("community_notices", "column_id", req.intParam("column", 0))) {
                JsonObject o = n.deepCopy();
                o.addProperty("img_url", StubServer.baseUrl() + n.get("img_path").getAsString());
                if (n.has("url_path")) o.addProperty("url", StubServer.baseUrl() + n.get("url_path").getAsString());
                list.add(o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- current user (permissions)
        server.get(C + "/users/current", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject info = new JsonObject();
            info.addProperty("id", uid(user));
            info.add("username", user.get("username"));
            info.add("nickname", user.get("nickname"));
            info.add("avatar_url", user.get("avatar_url"));
            info.add("phone", user.get("phone_number"));
            JsonArray permissions = new JsonArray();
            for (JsonObject column : store.table("community_columns")) {
                permissions.add("visit_column_" + column.get("id").getAsLong() + ".post");
                permissions.add("visit_column_" + column.get("id").getAsLong() + ".post_reply");
            }
            info.add("permissions", permissions);
            info.addProperty("disallow_post", false);
            info.addProperty("disallow_post_reply", false);
            return info;
        });

        // ---- threads
        server.get(C + "/columns/{id}/threads", req -> {
            long columnId = req.longVar("id");
            String topic = req.param("topic");
            JsonObject user = user(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : visibleThreads(user)) {
                if (columnId != 0 && t.get("column_id").getAsLong() != columnId && parentOf(t) != columnId) continue;
                if (topic != null && !hasTopic(t, Long.parseLong(topic))) continue;
                list.add(thread(t, user));
            }
            sort(list, req.param("orderby"));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(C + "/threads/multi/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject t = store.find("community_threads", "id", id);
                if (t != null) out.add(thread(t, user(req)));
            }
            return out;
        });
        server.get(C + "/threads/{id}", req -> {
            JsonObject t = store.find("community_threads", "id", req.longVar("id"));
            return t == null ? StubServer.error(404, 404, "帖子不存在") : thread(t, user(req));
        });
        server.post(C + "/threads/{id}/view", req -> {
            JsonObject t = store.find("community_threads", "id", req.longVar("id"));
            if (t != null) t.addProperty("view_count", t.get("view_count").getAsLong() + 1);
            JsonObject user = user(req);
            if (t != null && user != null) {
                JsonObject view = new JsonObject();
                view.addProperty("user_id", uid(user));
                view.add("thread_id", t.get("id"));
                view.add("author_id", t.get("author_id"));
                view.addProperty("visit_time", System.currentTimeMillis() / 1000);
                store.table("community_thread_views").add(0, view);
            }
            return null;
        });
        server.get(C + "/users/current/visitors", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonArray out = new JsonArray();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (JsonObject view : store.where("community_thread_views", "author_id", uid(user))) {
                if (!seen.add(view.get("user_id").getAsLong())) continue;
                JsonObject visitor = store.find("users", "id", view.get("user_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("user_id", view.get("user_id"));
                o.add("nickname", visitor == null ? null : visitor.get("nickname"));
                o.add("avatar_url", visitor == null ? null : visitor.get("avatar_url"));
                o.add("visit_time", view.get("visit_time"));
                out.add(o);
            }
            return out;
        });
        server.post(C + "/threads/{id}/like", req -> like("community_thread_likes", "thread_id", req, true));
        server.post(C + "/threads/{id}/cancel-attitude", req -> like("community_thread_likes", "thread_id", req, false));
        server.post(C + "/threads/{id}/favor", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            boolean favor = bodyBoolean(req);
            store.table("favorites").removeIf(f -> f.get("user_id").getAsLong() == uid(user)
                    && "community".equals(f.get("item_source").getAsString()) && f.get("item_id").getAsString().equals(req.vars.get("id")));
            if (favor) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", uid(user));
                f.addProperty("item_source", "community");
                f.addProperty("item_id", req.vars.get("id"));
                f.addProperty("time", System.currentTimeMillis() / 1000);
                store.table("favorites").add(0, f);
            }
            return null;
        });
        server.get(C + "/threads/{id}/attitudes", req -> likers("community_thread_likes", "thread_id", req.longVar("id")));
        server.get(C + "/threads/{id}/log", req -> {
            List<JsonObject> logs = new ArrayList<>(store.where("community_logs", "thread_id", req.longVar("id")));
            logs.sort(Comparator.comparingLong(l -> l.get("creation_time").getAsLong()));
            return logs;
        });
        server.put(C + "/threads/official/{id}/score", req -> {
            if (user(req) == null) return UserRoutes.notLoggedIn();
            JsonObject log = new JsonObject();
            log.addProperty("thread_id", req.longVar("id"));
            log.addProperty("type", 5);
            log.addProperty("score", Integer.parseInt(req.text().trim()));
            log.addProperty("detail", "用户已评价");
            log.addProperty("creation_time", System.currentTimeMillis() / 1000);
            store.insert("community_logs", log);
            return null;
        });
        server.delete(C + "/users/current/threads/{id}", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject t = store.find("community_threads", "id", req.longVar("id"));
            if (t == null || t.get("author_id").getAsLong() != uid(user)) return StubServer.error(403, 403, "只能删除自己的帖子");
            store.remove("community_threads", "id", req.longVar("id"));
            store.remove("community_replies", "thread_id", req.longVar("id"));
            store.table("site_search").removeIf(s -> "community".equals(s.get("source").getAsString()) && s.get("id").getAsLong() == req.longVar("id"));
            return null;
        });

        // ---- replies
        server.get(C + "/threads/{id}/root-replies", req -> {
            JsonObject user = user(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.where("community_replies", "thread_id", req.longVar("id"))) {
                if (r.get("root_reply_id").getAsLong() == 0 && visible(r, user)) {
                    JsonObject o = reply(r, user);
                    if (req.intParam("sub_comment_count", 0) > 0) {
                        JsonArray subs = new JsonArray();
                        for (JsonObject s : subReplies(r.get("id").getAsLong(), user)) {
                            if (subs.size() < req.intParam("sub_comment_count", 0)) subs.add(s);
                        }
                        o.add("sub_comments", subs);
                    }
                    list.add(o);
                }
            }
            if ("like_count".equals(req.param("order"))) {
                list.sort(Comparator.comparingLong((JsonObject o) -> o.get("like_count").getAsLong()).reversed());
            } else {
                list.sort(Comparator.comparingLong((JsonObject o) -> o.get("post_time").getAsLong()).reversed());
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(C + "/root-replies/{id}/sub-replies", req -> StubServer.page(subReplies(req.longVar("id"), user(req)),
                req.intParam("page", 1), req.intParam("size", 20)));
        server.post(C + "/threads/{id}/replies", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject t = store.find("community_threads", "id", req.longVar("id"));
            if (t == null) return StubServer.error(404, 404, "帖子不存在");
            JsonObject body = req.json();
            long target = body.has("reply_id") ? body.get("reply_id").getAsLong() : -1;
            JsonObject r = author(user);
            r.addProperty("thread_id", req.longVar("id"));
            r.addProperty("root_reply_id", 0);
            r.addProperty("ref_reply_id", 0);
            if (target > 0) {
                JsonObject to = store.find("community_replies", "id", target);
                if (to == null) return StubServer.error(404, 404, "评论不存在");
                long root = to.get("root_reply_id").getAsLong();
                r.addProperty("root_reply_id", root == 0 ? target : root);
                r.addProperty("ref_reply_id", target);
            }
            r.add("content", body.get("content"));
            r.addProperty("post_time", System.currentTimeMillis() / 1000);
            r.addProperty("audit_state", column(t).get("audit_needed").getAsBoolean() ? 1 : 2);
            r.addProperty("official", body.has("official") && body.get("official").getAsBoolean());
            return String.valueOf(store.insert("community_replies", r).get("id").getAsLong());
        });
        server.post(C + "/replies/{id}/like", req -> like("community_reply_likes", "reply_id", req, true));
        server.post(C + "/replies/{id}/cancel-attitude", req -> like("community_reply_likes", "reply_id", req, false));
        server.get(C + "/replies/{id}/attitudes", req -> likers("community_reply_likes", "reply_id", req.longVar("id")));
        server.delete(C + "/users/current/reply/{id}", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject r = store.find("community_replies", "id", req.longVar("id"));
            if (r == null || r.get("author_id").getAsLong() != uid(user)) return StubServer.error(403, 403, "只能删除自己的评论");
            store.remove("community_replies", "id", req.longVar("id"));
            store.remove("community_replies", "root_reply_id", req.longVar("id"));
            return null;
        });
        server.get(C + "/user/current/reply", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.where("community_replies", "author_id", uid(user))) {
                JsonObject t = store.find("community_threads", "id", r.get("thread_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("id", r.get("id"));
                o.add("thread_id", r.get("thread_id"));
                o.addProperty("title", t == null ? "" : t.get("title").getAsString().isEmpty()
                        ? t.get("content").getAsString() : t.get("title").getAsString());
                o.add("content", r.get("content"));
                o.add("post_time", r.get("post_time"));
                o.add("audit_state", r.get("audit_state"));
                o.add("author_nickname", r.get("author_nickname"));
                o.add("author_avatar_url", r.get("author_avatar_url"));
                list.add(0, o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- a user's threads
        server.get(C + "/user/current/threads", req -> {
            JsonObject user = user(req);
            return user == null ? UserRoutes.notLoggedIn() : userThreads(uid(user), user, req);
        });
        server.get(C + "/user/{uid}/threads", req -> userThreads(req.longVar("uid"), user(req), req));

        // ---- hashtag topics, settings
        server.get(C + "/topic/{id}", req -> {
            JsonObject topic = store.find("community_topics", "id", req.longVar("id"));
            return topic == null ? StubServer.error(404, 404, "话题不存在") : topic(topic);
        });
        server.get(C + "/topic", req -> {
            long column = req.intParam("column", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject topic : store.table("community_topics")) {
                boolean inColumn = false;
                for (JsonElement c : topic.getAsJsonArray("column_ids")) inColumn |= c.getAsLong() == column;
                if (column <= 0 || inColumn) list.add(topic(topic));
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(C + "/configs", req -> store.table("community_configs").get(0));

        // ---- uploads and publishing
        server.get(C + "/pictures/uploader", req -> "\"" + StubServer.baseUrl() + "/community/upload\"");
        server.get(C + "/attachments/uploader", req -> "\"" + StubServer.baseUrl() + "/community/upload\"");
        server.post("/community/upload", req -> {
            JsonObject reply = new JsonObject();
            String[] file = multipartFile(req);
            if (file == null) {
                reply.addProperty("isOK", 0);
                reply.addProperty("errMessage", "没有收到文件");
                return reply;
            }
            String name = store.newId() + "-" + file[0];
            JsonObject upload = new JsonObject();
            upload.addProperty("name", name);
            upload.addProperty("content_type", file[1]);
            upload.addProperty("base64", file[2]);
            store.table("community_uploads").add(upload);
            reply.addProperty("isOK", 1);
            reply.addProperty("name", name);
            reply.addProperty("relativepath", "uploads/");
            return reply;
        });
        server.get("/community/uploads/{name}", req -> {
            JsonObject upload = store.find("community_uploads", "name", req.vars.get("name"));
            return upload == null ? StubServer.error(404, 404, "文件不存在")
                    : new StubServer.Reply(200, Base64.getDecoder().decode(upload.get("base64").getAsString()),
                    upload.get("content_type").getAsString());
        });
        server.get(C + "/attachments/{ids}", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject a = store.find("community_attachments", "id", id);
                if (a == null) continue;
                JsonObject o = a.deepCopy();
                o.addProperty("url", StubServer.baseUrl() + a.get("path").getAsString());
                if (a.get("type").getAsInt() == 2) o.addProperty("thumbnail_url", "");
                out.add(o);
            }
            return out;
        });
        server.post(C + "/columns/{id}/threads", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            JsonObject column = store.find("community_columns", "id", req.longVar("id"));
            if (column == null) return StubServer.error(404, 404, "栏目不存在");
            JsonObject body = req.json();
            JsonObject t = author(user);
            t.addProperty("column_id", req.longVar("id"));
            t.addProperty("title", "");
            t.add("content", body.get("content"));
            t.addProperty("post_time", System.currentTimeMillis() / 1000);
            t.addProperty("view_count", 0);
            t.addProperty("flags", 0);
            t.add("template_type", column.get("template_type"));
            t.addProperty("audit_state", column.get("audit_needed").getAsBoolean() ? 1 : 2);
            t.addProperty("transcode_status", 0);
            t.addProperty("author_visible_only", body.has("author_visible_only") && body.get("author_visible_only").getAsBoolean());
            JsonArray attachments = new JsonArray();
            if (body.has("upload_files")) {
                for (JsonElement e : body.getAsJsonArray("upload_files")) {
                    String path = e.getAsJsonObject().getAsJsonArray("paths").get(0).getAsString();
                    String name = e.getAsJsonObject().get("name").getAsString();
                    JsonObject a = new JsonObject();
                    a.addProperty("type", name.matches("(?i).*\\.(mp4|3gp|mov|avi)$") ? 2 : 1);
                    a.addProperty("name", name);
                    a.addProperty("path", "/community/" + path);
                    attachments.add(store.insert("community_attachments", a).get("id"));
                }
            }
            t.add("attachments", attachments);
            JsonArray topics = new JsonArray();
            if (body.has("topic_ids") && body.get("topic_ids").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("topic_ids")) {
                    JsonObject topic = store.find("community_topics", "id", id.getAsLong());
                    if (topic == null) continue;
                    JsonObject ref = new JsonObject();
                    ref.add("id", topic.get("id"));
                    ref.add("name", topic.get("name"));
                    topics.add(ref);
                }
            }
            t.add("topics", topics);
            store.insert("community_threads", t);
            JsonObject search = new JsonObject();
            search.addProperty("source", "community");
            search.addProperty("type", "thread");
            search.add("id", t.get("id"));
            search.add("title", t.get("content"));
            store.table("site_search").add(0, search);
            return String.valueOf(t.get("id").getAsLong());
        });

        // ---- portal endpoints (API root)
        server.get("/public/users/current/favorites", req -> {
            JsonObject user = user(req);
            if (user == null) return UserRoutes.notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : store.where("favorites", "user_id", uid(user))) {
                if (req.param("item_source") == null || req.param("item_source").equals(f.get("item_source").getAsString())) {
                    list.add(f);
                }
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get("/public/site/searcher", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : store.table("site_search")) {
                if (s.get("source").getAsString().equals(req.param("source"))
                        && (req.param("type") == null || req.param("type").equals(s.get("type").getAsString()))
                        && s.get("title").getAsString().contains(keyword)) {
                    list.add(s);
                }
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
    }

    // ---- helpers

    private static JsonObject user(StubServer.Request req) {
        return UserRoutes.currentUser(req);
    }

    private static long uid(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static boolean bodyBoolean(StubServer.Request req) {
        return Boolean.parseBoolean(req.text().trim());
    }

    /** A new thread or reply with the signed-in user as its author. */
    private static JsonObject author(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("author_id", uid(user));
        o.add("author_name", user.get("username"));
        o.add("author_nickname", user.get("nickname"));
        o.addProperty("author_avatar_url", user.has("avatar_url") ? user.get("avatar_url").getAsString() : "");
        return o;
    }

    private boolean hasRow(String table, String field, long value, long userId) {
        for (JsonObject row : store.where(table, field, value)) {
            if (row.get("user_id").getAsLong() == userId) return true;
        }
        return false;
    }

    private void setRow(String table, String field, long value, long userId, boolean on) {
        store.table(table).removeIf(r -> r.get(field).getAsLong() == value && r.get("user_id").getAsLong() == userId);
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty(field, value);
            store.table(table).add(row);
        }
    }

    /** Like (or take back the like of) a thread or reply; a second like answers {error, message}. */
    private Object like(String table, String field, StubServer.Request req, boolean like) {
        JsonObject user = user(req);
        if (user == null) return UserRoutes.notLoggedIn();
        long id = req.longVar("id");
        if (like && hasRow(table, field, id, uid(user))) {
            JsonObject o = new JsonObject();
            o.addProperty("error", 1);
            o.addProperty("message", "已经赞过了");
            return o;
        }
        setRow(table, field, id, uid(user), like);
        return null;
    }

    private List<JsonObject> likers(String table, String field, long id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject like : store.where(table, field, id)) {
            JsonObject u = store.find("users", "id", like.get("user_id").getAsLong());
            JsonObject o = new JsonObject();
            o.add("user_id", like.get("user_id"));
            o.add("nickname", u == null ? null : u.get("nickname"));
            o.add("avatar_url", u == null ? null : u.get("avatar_url"));
            o.addProperty("state", 1);
            list.add(o);
        }
        return list;
    }

    private List<JsonObject> columns(StubServer.Request req, boolean choiceOnly) {
        JsonObject user = user(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("community_columns")) {
            if (!choiceOnly || c.get("is_choice").getAsBoolean()) list.add(column(c, user));
        }
        return list;
    }

    private JsonObject column(JsonObject c, JsonObject user) {
        JsonObject o = c.deepCopy();
        long id = c.get("id").getAsLong();
        o.addProperty("follow", user != null && hasRow("community_column_follows", "column_id", id, uid(user)));
        o.addProperty("follow_count", store.where("community_column_follows", "column_id", id).size());
        o.addProperty("publish_count", store.where("community_threads", "column_id", id).size());
        return o;
    }

    private JsonObject column(JsonObject thread) {
        return store.find("community_columns", "id", thread.get("column_id").getAsLong());
    }

    private long parentOf(JsonObject thread) {
        JsonObject column = column(thread);
        return column == null ? -1 : column.get("parent_id").getAsLong();
    }

    private static boolean hasTopic(JsonObject thread, long topicId) {
        for (JsonElement e : thread.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsLong() == topicId) return true;
        }
        return false;
    }

    /** Threads under review or seen by their author only are listed for their author alone. */
    private static boolean visible(JsonObject row, JsonObject user) {
        boolean own = user != null && row.get("author_id").getAsLong() == uid(user);
        boolean hidden = row.get("audit_state").getAsInt() != 2
                || (row.has("author_visible_only") && row.get("author_visible_only").getAsBoolean());
        return own || !hidden;
    }

    private List<JsonObject> visibleThreads(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.table("community_threads")) {
            if (visible(t, user)) list.add(t);
        }
        return list;
    }

    private static void sort(List<JsonObject> threads, String order) {
        String key = "reply_count".equals(order) ? "reply_count" : "post_time";
        threads.sort(Comparator.comparingLong((JsonObject o) -> o.get(key).getAsLong()).reversed());
    }

    private Object userThreads(long authorId, JsonObject user, StubServer.Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : store.where("community_threads", "author_id", authorId)) {
            if (visible(t, user)) list.add(thread(t, user));
        }
        sort(list, req.param("order"));
        return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
    }

    /** A thread as the app reads it, with counts and the signed-in user's like and favourite. */
    private JsonObject thread(JsonObject t, JsonObject user) {
        JsonObject o = t.deepCopy();
        long id = t.get("id").getAsLong();
        JsonObject column = column(t);
        o.add("column_name", column == null ? null : column.get("name"));
        o.add("column_icon_url", column == null ? null : column.get("icon_url"));
        o.addProperty("like_count", store.where("community_thread_likes", "thread_id", id).size());
        o.addProperty("attitude", user != null && hasRow("community_thread_likes", "thread_id", id, uid(user)) ? 1 : 0);
        boolean favorited = false;
        if (user != null) {
            for (JsonObject f : store.where("favorites", "item_id", id)) {
                favorited |= f.get("user_id").getAsLong() == uid(user) && "community".equals(f.get("item_source").getAsString());
            }
        }
        o.addProperty("favorited", favorited);
        int replies = 0;
        JsonObject recent = null;
        for (JsonObject r : store.where("community_replies", "thread_id", id)) {
            if (!visible(r, user)) continue;
            replies++;
            if (r.get("root_reply_id").getAsLong() == 0 && (recent == null || r.get("official").getAsBoolean())) recent = r;
        }
        o.addProperty("reply_count", replies);
        JsonArray recentReplies = new JsonArray();
        if (recent != null) recentReplies.add(reply(recent, user));
        o.add("recent_replies", recentReplies);
        return o;
    }

    private JsonObject reply(JsonObject r, JsonObject user) {
        JsonObject o = r.deepCopy();
        long id = r.get("id").getAsLong();
        o.addProperty("like_count", store.where("community_reply_likes", "reply_id", id).size());
        o.addProperty("attitude", user != null && hasRow("community_reply_likes", "reply_id", id, uid(user)) ? 1 : 0);
        int subs = 0;
        for (JsonObject s : store.where("community_replies", "root_reply_id", id)) {
            if (visible(s, user)) subs++;
        }
        o.addProperty("sub_reply_count", subs);
        long ref = r.get("ref_reply_id").getAsLong();
        JsonArray refs = new JsonArray();
        if (ref != 0 && ref != r.get("root_reply_id").getAsLong()) {
            JsonObject to = store.find("community_replies", "id", ref);
            if (to != null) refs.add(to.deepCopy());
        }
        o.add("ref_replies", refs);
        return o;
    }

    private List<JsonObject> subReplies(long rootId, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.where("community_replies", "root_reply_id", rootId)) {
            if (visible(s, user)) list.add(reply(s, user));
        }
        list.sort(Comparator.comparingLong(o -> o.get("post_time").getAsLong()));
        return list;
    }

    private JsonObject topic(JsonObject topic) {
        JsonObject o = topic.deepCopy();
        int refs = 0;
        for (JsonObject t : store.table("community_threads")) {
            if (hasTopic(t, topic.get("id").getAsLong())) refs++;
        }
        o.addProperty("ref_count", refs);
        return o;
    }

    /** The part named "file" of a multipart body: {file name, content type, base64 bytes}. */
    private static String[] multipartFile(StubServer.Request req) {
        String type = req.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            if (!headers.contains("name=\"file\"")) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String name = m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "file";
            java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            String data = part.substring(headerEnd + 4, part.length() - 2);
            return new String[]{name.substring(name.lastIndexOf('/') + 1), ct.find() ? ct.group(1) : "application/octet-stream",
                    Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.ISO_8859_1))};
        }
        return null;
    }
}
