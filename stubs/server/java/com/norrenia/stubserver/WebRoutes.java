package com.norrenia.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/**
 * The JS-bridge web pages (com.jalravel.module.webview): the party-building site's sign-in
 * (sync key: the app's user gets a site token and the page address), the site's pages and the page APIs
 * they reach through the bridge's http-get / http-post (notices, sign-ups per site token), page uploads
 * (upload-sound: multipart "file" → {errcode, url}), the object storage the OSS SDK puts photos/files into
 * (PUT /{bucket key}, only with temporary credentials from the STS route, checked with their key id and token
 * until they expire), and the share-app data. Page API answers carry errcode 0 as the pages expect.
 */
public class WebRoutes implements StubServer.Routes {

    private static StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- party-building sign-in: a site token for the app's signed-in user, and the page to open
        server.get("/sync/public/users/current/ltdj/login/{type}", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            if (user == null) return UserRoutes.notLoggedIn();
            long userId = user.get("id").getAsLong();
            JsonObject session = store.find("web_sessions", "user_id", userId);
            if (session == null) {
                session = new JsonObject();
                session.addProperty("token", "ltdj-" + UUID.randomUUID());
                session.addProperty("user_id", userId);
                store.insert("web_sessions", session);
            }
            String token = session.get("token").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("app_url", StubServer.baseUrl() + "/web/party.html?from=app&token=" + token);
            o.addProperty("volunt_app_url", StubServer.baseUrl() + "/web/volunteer.html?from=app&token=" + token);
            o.addProperty("token", token);
            return o;
        });

        // ---- the site's pages
        server.get("/web/{name}", req -> {
            JsonObject page = store.find("web_pages", "name", req.vars.get("name"));
            return page == null ? StubServer.error(404, 404, "页面不存在")
                    : new StubServer.Reply(200, page.get("html").getAsString(), "text/html; charset=utf-8");
        });

        // ---- page APIs (reached through the bridge's http-get / http-post)
        server.get("/web/api/notices", req -> ok(StubServer.page(store.table("web_notices"),
                req.intParam("page", 1), req.intParam("size", 20))));
        server.post("/web/api/sign-ups", req -> {
            JsonObject session = store.find("web_sessions", "token", req.param("token"));
            if (session == null) return failed(401, "请先登录");
            JsonObject notice = store.find("web_notices", "id", req.param("notice_id"));
            if (notice == null) return failed(404, "活动不存在");
            JsonObject signUp = store.find("web_sign_ups", "key", session.get("user_id").getAsString() + "-" + notice.get("id").getAsString());
            if (signUp == null) {
                signUp = new JsonObject();
                signUp.addProperty("key", session.get("user_id").getAsString() + "-" + notice.get("id").getAsString());
                signUp.addProperty("user_id", session.get("user_id").getAsLong());
                signUp.addProperty("notice_id", notice.get("id").getAsLong());
                signUp.addProperty("title", notice.get("title").getAsString());
                store.insert("web_sign_ups", signUp);
            }
            JsonObject o = new JsonObject();
            o.add("data", signUp);
            return ok(o);
        });
        server.get("/web/api/sign-ups", req -> {
            JsonObject session = store.find("web_sessions", "token", req.param("token"));
            if (session == null) return failed(401, "请先登录");
            return ok(StubServer.page(store.where("web_sign_ups", "user_id", session.get("user_id").getAsLong()),
                    req.intParam("page", 1), req.intParam("size", 20)));
        });

        // ---- page uploads (multipart "file") and the files read back
        server.post("/web/api/upload", req -> {
            byte[] file = multipartFile(req);
            if (file == null) return failed(400, "没有文件");
            JsonObject row = new JsonObject();
            row.addProperty("name", fileName(req));
            row.addProperty("data", Base64.getEncoder().encodeToString(file));
            store.insert("web_files", row);
            JsonObject o = new JsonObject();
            o.addProperty("url", StubServer.baseUrl() + "/web/files/" + row.get("id").getAsLong() + "/" + row.get("name").getAsString());
            return ok(o);
        });
        server.get("/web/files/{id}/{name}", req -> {
            JsonObject row = store.find("web_files", "id", req.vars.get("id"));
            return row == null ? StubServer.error(404, 404, "文件不存在")
                    : new StubServer.Reply(200, Base64.getDecoder().decode(row.get("data").getAsString()), "application/octet-stream");
        });

        // ---- temporary storage credentials (STS) for the OSS SDK's auth-server provider, valid for an hour
        server.get("/webview/oss/sts", req -> {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("StatusCode", 200);
            credentials.addProperty("AccessKeyId", "STS." + UUID.randomUUID());
            credentials.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            credentials.addProperty("SecurityToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
            store.insert("oss_credentials", credentials.deepCopy());
            return new StubServer.Reply(200, credentials);
        });

        // ---- object storage (the OSS SDK with this server as its own-domain endpoint): PUT/GET /{object key}
        server.put("/umsapp/.+", req -> {
            JsonObject credentials = store.find("oss_credentials", "SecurityToken", req.header("x-oss-security-token"));
            String authorization = req.header("Authorization");
            if (credentials == null || authorization == null
                    || !authorization.startsWith("OSS " + credentials.get("AccessKeyId").getAsString() + ":")
                    || Instant.parse(credentials.get("Expiration").getAsString()).isBefore(Instant.now())) {
                return StubServer.error(403, 403, "AccessDenied");
            }
            String key = req.path.substring(1);
            JsonObject row = store.find("oss_objects", "key", key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", key);
                store.insert("oss_objects", row);
            }
            row.addProperty("content_type", req.header("Content-Type"));
            row.addProperty("data", Base64.getEncoder().encodeToString(req.body));
            return new StubServer.Reply(200, null);
        });
        server.get("/umsapp/.+", req -> {
            JsonObject row = store.find("oss_objects", "key", req.path.substring(1));
            return row == null ? StubServer.error(404, 404, "NoSuchKey")
                    : new StubServer.Reply(200, Base64.getDecoder().decode(row.get("data").getAsString()), row.get("content_type").getAsString());
        });

        // ---- share-app: what the share page shows (name, download page, QR code)
        server.post("/public/share-app", req -> {
            List<JsonObject> rows = store.table("web_share_app");
            JsonObject o = new JsonObject();
            o.add("data", rows.isEmpty() ? new JsonObject() : rows.get(0));
            return ok(o);
        });
    }

    private static JsonObject ok(JsonObject o) {
        o.addProperty("errcode", 0);
        return o;
    }

    private static StubServer.Reply failed(int errcode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", message);
        return new StubServer.Reply(200, o);
    }

    /** The bytes of the part named "file" of a multipart/form-data body (null when there is none). */
    private static byte[] multipartFile(StubServer.Request req) {
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--", start);
        return java.util.Arrays.copyOfRange(req.body, start, end);
    }

    private static String fileName(StubServer.Request req) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"")
                .matcher(new String(req.body, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : "file";
    }
}
