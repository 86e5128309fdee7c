package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * CMS columns and contents (base URL key "cms" = /cms): the column tree, a column's contents paged
 * (newest first, optional publish-time range start/stop in seconds), several columns at once
 * ("id-size" pairs), contents by id or identity key, the body components of list items (videos,
 * pictures, picture sets, specials, audios, lives), show modes, column stats, related contents,
 * the lottery draws, the user's revelations and contributions, the weather (general key) and the
 * WeChat articles of an official account (key "sync"), and the party-building (dangzheng) pages.
 * Seed: data/cms.json (cms_columns with parent_id, cms_contents with column_id, cms_videos,
 * cms_pictures, cms_picturesets, cms_specials, cms_audios, cms_lives, cms_show_mode, cwl_draws,
 * weather, wechat_articles, contribute_columns, dangzheng_*).
 */
public class CmsRoutes implements StubServer.Routes {

    private static final String C = "/cms/public";
    private static final String D = "/dangzheng/public";
    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- columns
        server.get(C + "/columns", req -> children(0));
        server.get(C + "/columns/{id}/contents", req -> columnPage(req));
        server.get(C + "/v3/columns/{id}/contents", req -> columnPage(req));
        server.get(C + "/columns/multi/{pairs}/contents", req -> {
            JsonObject out = new JsonObject();
            for (String pair : req.vars.get("pairs").split(",")) {
                String[] p = pair.split("-");
                JsonArray a = new JsonArray();
                List<JsonObject> list = columnContents(Long.parseLong(p[0]), 0, 0);
                for (int i = 0; i < Math.min(list.size(), p.length > 1 ? Integer.parseInt(p[1]) : 20); i++) {
                    a.add(list.get(i));
                }
                out.add(p[0], a);
            }
            return out;
        });
        server.get(C + "/columns/{ids}/stat", req -> {
            JsonObject out = new JsonObject();
            for (String id : req.vars.get("ids").split(",")) {
                out.addProperty(id, columnContents(Long.parseLong(id), 0, 0).size());
            }
            return out;
        });

        // ---- contents
        server.get(C + "/contents/show-mode", req -> store.table("cms_show_mode").get(0));
        server.get(C + "/contents/multi/{ids}", req -> multi(req.vars.get("ids")));
        server.get(C + "/v3/contents/multi/{ids}", req -> multi(req.vars.get("ids")));
        server.get(C + "/contents/{id}", req -> {
            String id = req.vars.get("id");
            JsonObject c = id.matches("\\d+") ? store.find("cms_contents", "id", id) : store.find("cms_contents", "key", id);
            return c == null ? StubServer.error(404, 404, "内容不存在") : c;
        });
        server.get(C + "/contents/{id}/recommend", req -> {
            JsonObject c = store.find("cms_contents", "id", req.vars.get("id"));
            JsonArray out = new JsonArray();
            if (c != null) {
                for (JsonObject o : columnContents(c.get("column_id").getAsLong(), 0, 0)) {
                    if (out.size() < req.intParam("count", 3) && !o.get("id").equals(c.get("id"))) out.add(o);
                }
            }
            return out;
        });
        server.get(C + "/videos/{id}", req -> {
            // the detail's single-video form: one version object
            JsonObject v = store.find("cms_videos", "id", req.vars.get("id"));
            if (v == null) return StubServer.error(404, 404, "视频不存在");
            JsonObject o = v.deepCopy();
            o.add("versions", v.getAsJsonArray("versions").get(0));
            return o;
        });
        server.post(C + "/body-components", req -> {
            JsonObject ask = req.json();
            JsonObject out = new JsonObject();
            out.add("videos", byIds("cms_videos", ask.get("videos")));
            out.add("pictures", byIds("cms_pictures", ask.get("pictures")));
            out.add("audios", byIds("cms_audios", ask.get("audios")));
            out.add("lives", byIds("cms_lives", ask.get("lives")));
            JsonArray sets = new JsonArray();
            for (JsonElement e : byIds("cms_picturesets", ask.get("picturesets"))) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.add("pictures", byIds("cms_pictures", s.get("picture_ids")));
                s.remove("picture_ids");
                sets.add(s);
            }
            out.add("picturesets", sets);
            JsonArray specials = new JsonArray();
            for (JsonElement e : byIds("cms_specials", ask.get("specials"))) {
                JsonObject s = new JsonObject();
                s.add("id", e.getAsJsonObject().get("id"));
                JsonArray blocks = new JsonArray();
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("blocks")) {
                    JsonObject block = new JsonObject();
                    block.add("contents", byIds("cms_contents", b.getAsJsonObject().get("content_ids")));
                    blocks.add(block);
                }
                s.add("blocks", blocks);
                specials.add(s);
            }
            out.add("specials", specials);
            return out;
        });

        // ---- lottery draws
        server.get(C + "/cwl/names", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : store.table("cwl_draws")) {
                boolean seen = false;
                for (JsonElement n : out) seen |= n.getAsJsonObject().get("name").equals(d.get("name"));
                if (!seen) {
                    JsonObject n = new JsonObject();
                    n.add("name", d.get("name"));
                    out.add(n);
                }
            }
            return out;
        });
        server.get(C + "/cwl/{name}", req -> {
            List<JsonObject> draws = store.where("cwl_draws", "name", req.vars.get("name"));
            draws.sort(Comparator.comparing((JsonObject d) -> d.get("code").getAsString()).reversed());
            return StubServer.page(draws, 1, req.intParam("size", 10));
        });

        // ---- the user's revelations (爆料) and contributions (投稿)
        server.get(C + "/users/current/contribute-columns", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : store.where("contribute_columns", "user_id", UserRoutes.currentUserId(req))) {
                out.add(c.get("column_id"));
            }
            return out;
        });
        server.post(C + "/columns/{id}/contributions", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            JsonObject row = req.json();
            row.addProperty("user_id", me);
            row.addProperty("column_id", req.longVar("id"));
            return store.insert("cms_contributions", row);
        });
        server.post(C + "/users/current/revelations", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            JsonObject row = req.json();
            row.addProperty("user_id", me);
            row.addProperty("creation_time", System.currentTimeMillis() / 1000);
            row.addProperty("state", 1); // 1 = 待处理 (waiting), as the app reads it
            return store.insert("cms_revelations", row);
        });
        server.get(C + "/users/current/revelations", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            List<JsonObject> mine = store.where("cms_revelations", "user_id", me);
            return StubServer.page(mine, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(C + "/users/current/revelations/{id}", req -> {
            JsonObject r = store.find("cms_revelations", "id", req.vars.get("id"));
            return r == null || r.get("user_id").getAsLong() != UserRoutes.currentUserId(req)
                    ? StubServer.error(404, 404, "爆料不存在") : r;
        });

        // ---- weather (general key) and WeChat articles (key "sync")
        server.get("/public/weather", req -> {
            JsonObject out = new JsonObject();
            String codes = req.param("codes");
            for (JsonObject w : store.table("weather")) {
                if (codes == null || ("," + codes + ",").contains("," + w.get("code").getAsString() + ",")) {
                    JsonObject o = new JsonObject();
                    o.add("text", w.get("text"));
                    o.add("temp", w.get("temp"));
                    out.add(w.get("code").getAsString(), o);
                }
            }
            return out;
        });
        server.get("/sync/public/wechat", req -> StubServer.page(store.where("wechat_articles", "app_id", req.param("appId")),
                req.intParam("page", 1), req.intParam("size", 20)));

        // ---- party building (dangzheng)
        server.get(D + "/columns/{id}", req -> one("dangzheng_columns", req));
        server.get(D + "/resumes/{id}/summary", req -> one("dangzheng_resumes", req));
        server.get(D + "/footmarks/{id}", req -> one("dangzheng_footmarks", req));
        server.get(D + "/galleries/{id}", req -> one("dangzheng_pages", req));
        server.get(D + "/informations/{id}", req -> one("dangzheng_pages", req));
        server.get(D + "/blocks/{id}/contents", req -> StubServer.page(store.where("dangzheng_block_contents", "block_id", req.longVar("id")),
                req.intParam("page", 1), req.intParam("size", 20)));
        server.get(D + "/records/{id}/contents", req -> {
            long start = req.intParam("start", 0), stop = req.intParam("stop", Integer.MAX_VALUE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.where("dangzheng_records", "leader_id", req.longVar("id"))) {
                long t = r.get("publish_time").getAsLong();
                if (t >= start && t <= stop) list.add(r);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.get(D + "/rankings/{id}/total", req -> ranking(req, "total"));
        server.get(D + "/rankings/{id}/today", req -> ranking(req, "today"));
    }

    /** The columns under parent (0 = top level), each with its own children in "dlist". */
    private JsonArray children(long parent) {
        List<JsonObject> list = store.where("cms_columns", "parent_id", parent);
        list.sort(Comparator.comparingInt(c -> c.get("place_in_list").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            o.remove("parent_id");
            o.add("dlist", children(c.get("id").getAsLong()));
            out.add(o);
        }
        return out;
    }

    /** The column named by id, key or machine code. */
    private long columnId(String idOrKey) {
        if (idOrKey.matches("\\d+")) return Long.parseLong(idOrKey);
        JsonObject c = store.find("cms_columns", "key", idOrKey);
        if (c == null) c = store.find("cms_columns", "machine_code", idOrKey);
        return c == null ? -1 : c.get("id").getAsLong();
    }

    /** A column's contents, newest first, within [start, stop] when stop > 0. */
    private List<JsonObject> columnContents(long columnId, long start, long stop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("cms_contents", "column_id", columnId)) {
            long t = c.get("publish_time").getAsLong();
            if (stop <= 0 || (t >= start && t <= stop)) list.add(c);
        }
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("publish_time").getAsLong()).reversed());
        return list;
    }

    private JsonObject columnPage(StubServer.Request req) {
        String start = req.param("start"), stop = req.param("stop");
        List<JsonObject> list = columnContents(columnId(req.vars.get("id")),
                start == null ? 0 : Long.parseLong(start), stop == null ? 0 : Long.parseLong(stop));
        return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
    }

    private JsonArray multi(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject c = store.find("cms_contents", "id", id);
            if (c != null) out.add(c);
        }
        return out;
    }

    /** Rows of the table whose ids are in the given JSON array (in that order). */
    private JsonArray byIds(String table, JsonElement ids) {
        JsonArray out = new JsonArray();
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject row = store.find(table, "id", id.getAsLong());
            if (row != null) out.add(row);
        }
        return out;
    }

    private Object one(String table, StubServer.Request req) {
        JsonObject o = store.find(table, "id", req.vars.get("id"));
        return o == null ? StubServer.error(404, 404, "不存在") : o;
    }

    private JsonArray ranking(StubServer.Request req, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.where("dangzheng_rankings", "ranking_id", req.longVar("id"))) {
            if (kind.equals(r.get("kind").getAsString())) list.add(r);
        }
        list.sort(Comparator.comparingLong((JsonObject r) -> r.get("weight").getAsLong()).reversed());
        return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20)).getAsJsonArray("data");
    }
}
