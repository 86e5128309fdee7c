package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reports (举报) and contributions (投稿).
 * Reports: the rules of a report category (1 users, 2 comments/chat, 3 contents/shows) as an array of
 * strings, and the current user's report stored in "reports".
 * Contributions, under the cms key (/cms): the uploader addresses for pictures and videos and the
 * uploader itself (the chunked protocol the app's UploadManager speaks: ?type=createfile | fileexists
 * | writefile | uploadover; files kept in "cms_uploads" and served under /cms/uploads/), a video
 * registered as a cms video (its id is returned), a contribution saved (its body's video placeholders
 * become its body_components), the current user's contributions paged (newest first) and deleted.
 * Seed: data/reports.json (report_rules {type,title}, user_contributions).
 */
public class ReportRoutes implements StubServer.Routes {

    private static final String C = "/cms/public";
    private StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- reports
        server.get("/public/reports/rules/{type}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("report_rules", "type", req.vars.get("type"))) out.add(r.get("title"));
            return out;
        });
        server.post("/public/users/current/report", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            JsonObject row = req.json();
            row.addProperty("user_id", me);
            row.addProperty("creation_time", System.currentTimeMillis() / 1000);
            return store.insert("reports", row).get("id");
        });

        // ---- uploads
        server.get(C + "/pictures/uploader", req -> "\"" + StubServer.baseUrl() + "/cms/uploader?kind=picture\"");
        server.get(C + "/videos/uploader", req -> "\"" + StubServer.baseUrl() + "/cms/uploader?kind=video\"");
        server.get("/cms/uploader", this::uploader);
        server.post("/cms/uploader", this::uploader);
        server.get("/cms/uploads/{name}", req -> {
            JsonObject f = store.find("cms_uploads", "name", req.vars.get("name"));
            return f == null ? StubServer.error(404, 404, "文件不存在")
                    : new StubServer.Reply(200, Base64.getDecoder().decode(f.get("base64").getAsString()), "application/octet-stream");
        });

        // ---- contributions
        server.post(C + "/users/current/contribute/videos", req -> {
            if (UserRoutes.currentUserId(req) == 0) return UserRoutes.notLoggedIn();
            JsonArray ids = new JsonArray();
            for (JsonElement v : req.json().getAsJsonArray("videos")) {
                JsonObject version = new JsonObject();
                version.addProperty("name", "MP4");
                version.add("url", v.getAsJsonObject().getAsJsonArray("paths").get(0));
                JsonArray versions = new JsonArray();
                versions.add(version);
                JsonObject video = new JsonObject();
                video.add("title", req.json().get("title"));
                video.addProperty("duration", 0);
                video.addProperty("cover_url", "");
                video.addProperty("vertical_full", false);
                video.add("versions", versions);
                ids.add(store.insert("cms_videos", video).get("id"));
            }
            return ids;
        });
        server.post(C + "/users/current/contribute/new", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            JsonObject in = req.json();
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            for (String k : new String[]{"title", "summary", "body", "list_item_mode", "editors"}) row.add(k, in.get(k));
            JsonArray thumbnails = new JsonArray();
            for (JsonElement t : in.getAsJsonArray("thumbnails")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                o.add("url", o.get("path"));
                thumbnails.add(o);
            }
            row.add("thumbnails", thumbnails);
            JsonArray videos = new JsonArray();
            Matcher m = Pattern.compile("<!--video#(\\d+)-->").matcher(in.get("body").getAsString());
            while (m.find()) videos.add(Long.parseLong(m.group(1)));
            JsonObject components = new JsonObject();
            components.add("videos", videos);
            row.add("body_components", components);
            row.addProperty("state", 0);
            row.addProperty("creation_time", System.currentTimeMillis() / 1000);
            JsonObject out = new JsonObject();
            out.add("id", store.insert("user_contributions", row).get("id"));
            return out;
        });
        server.get(C + "/users/current/contributions", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            List<JsonObject> mine = store.where("user_contributions", "user_id", me);
            Collections.reverse(mine);
            return StubServer.page(mine, req.intParam("page", 1), req.intParam("size", 10));
        });
        server.delete(C + "/users/current/contribute/{id}", req -> {
            long me = UserRoutes.currentUserId(req);
            if (me == 0) return UserRoutes.notLoggedIn();
            JsonObject c = store.find("user_contributions", "id", req.vars.get("id"));
            if (c == null || c.get("user_id").getAsLong() != me) return StubServer.error(404, 404, "投稿不存在");
            store.table("user_contributions").remove(c);
            return new JsonObject();
        });
    }

    /** One step of the chunked upload, by the query's "type". */
    private Object uploader(StubServer.Request req) {
        JsonObject out = new JsonObject();
        String type = req.param("type");
        JsonObject file = store.find("cms_uploads", "name", req.param("filename"));
        if ("createfile".equals(type)) {
            file = new JsonObject();
            file.addProperty("name", store.newId() + "." + req.param("fileext"));
            file.addProperty("base64", "");
            store.table("cms_uploads").add(file);
            out.addProperty("isOK", 1);
            out.add("name", file.get("name"));
            return out;
        }
        if (file == null) {
            out.addProperty("isOK", 0);
            out.addProperty("errMessage", "文件不存在");
            return "writefile".equals(type) ? new StubServer.Reply(400, out) : out;
        }
        if ("writefile".equals(type)) {
            byte[] have = Base64.getDecoder().decode(file.get("base64").getAsString());
            byte[] block = UserRoutes.multipartFile(req);
            int pos = req.intParam("pos", 0);
            byte[] all = java.util.Arrays.copyOf(have, Math.max(have.length, pos + block.length));
            System.arraycopy(block, 0, all, pos, block.length);
            file.addProperty("base64", Base64.getEncoder().encodeToString(all));
        } else if ("uploadover".equals(type)) {
            out.addProperty("relativepath", StubServer.baseUrl() + "/cms/uploads/");
            out.add("name", file.get("name"));
        }
        out.addProperty("isOK", 1);
        return out;
    }
}
