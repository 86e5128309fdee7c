/*
 * Registers the sign-in and account endpoints on the shared Store and provides the helpers other
 * route classes use to find the caller. A request's user comes from its X-CSRF-Token header,
 * looked up first in sessions rows and then in a token field on users rows; login endpoints create
 * a session row with a random UUID token. SMS codes are six-digit rows in sms_codes keyed by
 * phone, replaced on each send and removed once takeCode accepts them. The static store field is
 * set in register, so the static helpers need register to have run first. User rows sent in
 * replies go through publicUser, which drops password and token.
 */
package com.norrenia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Sign-in and the user centre: users, sessions (the token the app sends in X-CSRF-Token), SMS codes,
 * profile, phone and password changes, third-party accounts and settings.
 * Other parts find the user of a request with {@link #currentUser(StubServer.Request)}.
 */
public class UserRoutes implements StubServer.Routes {

    private static StubServer.Store store;
    private static final Random RANDOM = new Random();
    /** Fields of a user row that never leave the server. */
    private static final String[] PRIVATE = {"password", "token"};

    @Override
    public void register(StubServer server) {
        store = server.store;

        // ---- sign-in ----
        server.post("/public/users/login", req -> {
            JsonObject b = req.json();
            String name = str(b, "username");
            JsonObject user = store.find("users", "phone_number", name);
            if (user == null) user = store.find("users", "username", name);
            String password = decodePassword(str(b, "password"));
            if (user == null || password == null || !password.equals(str(user, "password"))) {
                return StubServer.error(400, 40001, "用户名或密码错误");
            }
            return account(user);
        });
        server.post("/public/users/phone-login", req -> {
            JsonObject b = req.json();
            String phone = str(b, "phone_number");
            if (!takeCode(phone, str(b, "verification_code"))) return badCode();
            JsonObject user = store.find("users", "phone_number", phone);
            if (user == null) {
                // 验证码登录时手机号未注册则注册新用户
                user = new JsonObject();
                user.addProperty("username", phone);
                user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user.addProperty("phone_number", phone);
                store.insert("users", user);
            }
            return account(user);
        });
        // third-party login: qq-login / wechat-login / weibo-login, with the sign-in stand-in's token
        server.post("/public/users/{provider}/app", req -> {
            String provider = req.vars.get("provider");
            JsonObject b = req.json();
            String token = b.has("code") ? str(b, "code") : str(b, "access_token");
            if (token == null || token.isEmpty()) return StubServer.error(400, 40003, "授权失败");
            JsonObject auth = null;
            for (JsonObject a : store.where("third_auths", "provider", provider)) {
                if (token.equals(str(a, "access_token"))) auth = a;
            }
            JsonObject user;
            if (auth == null) {
                user = new JsonObject();
                user.addProperty("nickname", provider.replace("-login", "") + "用户");
                store.insert("users", user);
                user.addProperty("username", provider + "_" + user.get("id").getAsLong());
                store.insert("third_auths", thirdAuth(user, provider, token));
            } else {
                user = store.find("users", "id", auth.get("user_id").getAsLong());
            }
            return account(user);
        });
        server.post("/public/phone/send-code", req -> {
            String phone = req.param("phone_number");
            if (phone == null || phone.isEmpty()) return StubServer.error(400, 40004, "请输入手机号");
            store.remove("sms_codes", "phone_number", phone);
            JsonObject code = new JsonObject();
            code.addProperty("phone_number", phone);
            code.addProperty("type", req.intParam("type", 0));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("sms_codes", code);
            JsonObject o = new JsonObject();
            o.addProperty("res", true);
            return o;
        });
        server.post("/public/phone/verification-code/validate", req -> {
            JsonObject code = store.find("sms_codes", "phone_number", req.param("phone_number"));
            JsonObject o = new JsonObject();
            o.addProperty("res", code != null && str(code, "code").equals(req.param("verification_code")));
            return o;
        });
        server.post("/public/users/reset-password", req -> {
            String phone = req.param("receiver");
            if (!takeCode(phone, req.param("verification_code"))) return badCode();
            JsonObject user = store.find("users", "phone_number", phone);
            if (user == null) return StubServer.error(400, 40005, "该手机号未注册");
            user.addProperty("password", req.param("new_password"));
            JsonObject o = new JsonObject();
            o.addProperty("res", true);
            return o;
        });

        // ---- current user ----
        server.get("/public/users/current", req -> {
            JsonObject user = currentUser(req);
            return user == null ? notLoggedIn() : publicUser(user);
        });
        server.put("/public/users/current", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            JsonObject b = req.json();
            for (String k : b.keySet()) {
                if (!k.equals("id") && !k.equals("password") && !k.equals("token") && !b.get(k).isJsonNull()) {
                    user.add(k, b.get(k));
                }
            }
            if (b.has("avatar_id") && b.get("avatar_id").getAsLong() != 0) {
                JsonObject pic = store.find("pictures", "id", b.get("avatar_id").getAsLong());
                if (pic != null) user.add("avatar_url", pic.get("url"));
            }
            return publicUser(user);
        });
        server.post("/public/users/current/logout", req -> {
            String token = req.header("X-CSRF-Token");
            if (token != null) store.remove("sessions", "token", token);
            return new JsonObject();
        });
        server.put("/public/users/current/user-device", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            user.addProperty("device_type", req.intParam("device_type", 1));
            user.addProperty("device_id", req.param("device_id"));
            return new JsonObject();
        });
        server.post("/public/users/current/remove", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            // an account without a phone is removed without a code
            if (str(user, "phone_number") != null && !takeCode(str(user, "phone_number"), req.param("code"))) return badCode();
            store.remove("sessions", "user_id", user.get("id").getAsLong());
            store.remove("users", "id", user.get("id").getAsLong());
            return new JsonObject();
        });
        server.get("/public/users/current/setting", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            JsonObject s = store.find("user_settings", "user_id", user.get("id").getAsLong());
            if (s == null) {
                s = new JsonObject();
                s.addProperty("user_id", user.get("id").getAsLong());
                s.addProperty("isShowPersonalStyle", true);
                store.insert("user_settings", s);
            }
            return s;
        });
        server.put("/public/users/current/setting", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            JsonObject s = store.find("user_settings", "user_id", user.get("id").getAsLong());
            if (s == null) {
                s = new JsonObject();
                s.addProperty("user_id", user.get("id").getAsLong());
                store.insert("user_settings", s);
            }
            JsonObject b = req.json();
            for (String k : b.keySet()) s.add(k, b.get(k));
            return s;
        });

        // ---- phone and password ----
        server.post("/public/users/current/verify/phone", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            if (!req.param("old_phone_number").equals(str(user, "phone_number"))) {
                return StubServer.error(400, 40006, "原手机号不正确");
            }
            if (store.find("users", "phone_number", req.param("phone_number")) != null) {
                return StubServer.error(400, 40007, "该手机号已被绑定");
            }
            JsonObject o = new JsonObject();
            o.addProperty("res", true);
            return o;
        });
        server.put("/public/users/current/change-phone-v2", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            if (!req.param("old_phone_number").equals(str(user, "phone_number"))) {
                return StubServer.error(400, 40006, "原手机号不正确");
            }
            String phone = req.param("phone_number");
            if (!takeCode(phone, req.param("verification_code"))) return badCode();
            user.addProperty("phone_number", phone);
            return publicUser(user);
        });
        server.put("/public/users/current/bind-phone", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            String phone = req.param("phone_number");
            if (!codeMatches(phone, req.param("verification_code"))) return badCode();
            JsonObject other = store.find("users", "phone_number", phone);
            if (other != null && other != user) {
                // 手机号已属于另一个账号：客户端提示合并
                return StubServer.error(400, 50012, "该手机号已注册，是否合并账号");
            }
            takeCode(phone, req.param("verification_code"));
            user.addProperty("phone_number", phone);
            return publicUser(user);
        });
        server.post("/public/users/current/merge", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            String phone = req.param("phone_number");
            if (!takeCode(phone, req.param("verification_code"))) return badCode();
            JsonObject other = store.find("users", "phone_number", phone);
            if (other != null && other != user) {
                other.remove("phone_number");
            }
            user.addProperty("phone_number", phone);
            return publicUser(user);
        });
        server.post("/public/users/current/phone/change-password", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            if (!takeCode(req.param("phone_number"), req.param("verification_code"))) return badCode();
            user.addProperty("password", req.param("new_password"));
            return new JsonObject();
        });

        // ---- third-party accounts ----
        server.get("/public/users/current/third-auths", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : store.where("third_auths", "user_id", user.get("id").getAsLong())) {
                JsonObject o = new JsonObject();
                o.add("type", a.get("type"));
                o.add("alias_name", a.get("alias_name"));
                list.add(o);
            }
            return list;
        });
        server.post("/public/users/current/{provider}/app/bind", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            String provider = req.vars.get("provider");
            String token = req.param("code") != null ? req.param("code") : req.param("access_token");
            JsonObject auth = thirdAuth(user, provider, token);
            store.insert("third_auths", auth);
            return auth;
        });
        server.post("/public/users/current/third-auths/{type}/unbind", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            for (JsonObject a : store.where("third_auths", "user_id", user.get("id").getAsLong())) {
                if (a.get("type").getAsString().equals(req.vars.get("type"))) store.table("third_auths").remove(a);
            }
            return new JsonObject();
        });
        // ---- avatar ----
        server.post("/public/users/current/avatar", req -> {
            JsonObject user = currentUser(req);
            if (user == null) return notLoggedIn();
            JsonObject pic = new JsonObject();
            pic.addProperty("data", Base64.getEncoder().encodeToString(multipartFile(req)));
            store.insert("pictures", pic);
            pic.addProperty("url", StubServer.baseUrl() + "/public/pictures/" + pic.get("id").getAsLong());
            JsonObject o = new JsonObject();
            o.add("id", pic.get("id"));
            o.add("url", pic.get("url"));
            return o;
        });
        server.get("/public/pictures/{id}", req -> {
            JsonObject pic = store.find("pictures", "id", req.vars.get("id"));
            return pic == null ? StubServer.error(404, 404, "图片不存在")
                    : new StubServer.Reply(200, Base64.getDecoder().decode(str(pic, "data")), "image/png");
        });

        // ---- other users, follows, fans, blacklist, levels ----
        server.get("/public/users/{id}", req -> {
            JsonObject user = store.find("users", "id", req.vars.get("id"));
            return user == null ? StubServer.error(404, 404, "用户不存在") : publicUser(user);
        });
        server.get("/public/users/current/followed/{ids}", req -> {
            long me = currentUserId(req);
            if (me == 0) return notLoggedIn();
            JsonObject o = new JsonObject();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject state = new JsonObject();
                state.addProperty("followed", follows(me, Long.parseLong(id)));
                state.addProperty("fanned", follows(Long.parseLong(id), me));
                o.add(id, state);
            }
            return o;
        });
        server.post("/public/users/current/follow/{ids}", req -> {
            JsonObject me = currentUser(req);
            if (me == null) return notLoggedIn();
            boolean follow = Boolean.parseBoolean(req.text().trim());
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject other = store.find("users", "id", id);
                if (other == null || follows(me.get("id").getAsLong(), other.get("id").getAsLong()) == follow) continue;
                if (follow) {
                    JsonObject f = new JsonObject();
                    f.add("user_id", me.get("id"));
                    f.add("followed_id", other.get("id"));
                    store.insert("follows", f);
                } else {
                    store.table("follows").removeIf(f -> f.get("user_id").getAsLong() == me.get("id").getAsLong()
                            && f.get("followed_id").getAsLong() == other.get("id").getAsLong());
                }
                addCount(me, "follow_count", follow ? 1 : -1);
                addCount(other, "fan_count", follow ? 1 : -1);
            }
            return new JsonObject();
        });
        server.get("/public/users/current/follows", req -> relationPage(req, "user_id", "followed_id"));
        server.get("/public/users/current/fans", req -> relationPage(req, "followed_id", "user_id"));
        server.get("/public/users/current/blacklists", req -> {
            long me = currentUserId(req);
            if (me == 0) return notLoggedIn();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : store.where("blacklists", "user_id", me)) {
                JsonObject other = store.find("users", "id", b.get("black_user_id").getAsLong());
                JsonObject o = new JsonObject();
                o.add("id", b.get("black_user_id"));
                o.add("nickname", other.get("nickname"));
                o.add("avatar_url", other.get("avatar_url"));
                o.add("creation_time", b.get("creation_time"));
                list.add(o);
            }
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });
        server.post("/public/users/current/blacklists/{id}", req -> {
            long me = currentUserId(req);
            if (me == 0) return notLoggedIn();
            if (store.find("users", "id", req.vars.get("id")) == null) return StubServer.error(404, 404, "用户不存在");
            store.table("blacklists").removeIf(b -> b.get("user_id").getAsLong() == me
                    && b.get("black_user_id").getAsString().equals(req.vars.get("id")));
            JsonObject b = new JsonObject();
            b.addProperty("user_id", me);
            b.addProperty("black_user_id", Long.parseLong(req.vars.get("id")));
            b.addProperty("creation_time", System.currentTimeMillis() / 1000);
            store.insert("blacklists", b);
            return new JsonObject();
        });
        server.delete("/public/users/current/blacklists/{ids}", req -> {
            long me = currentUserId(req);
            if (me == 0) return notLoggedIn();
            List<String> ids = java.util.Arrays.asList(req.vars.get("ids").split(","));
            store.table("blacklists").removeIf(b -> b.get("user_id").getAsLong() == me
                    && ids.contains(b.get("black_user_id").getAsString()));
            return new JsonObject();
        });
        server.get("/public/user-levels/{ids}", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : req.vars.get("ids").split(",")) {
                JsonObject level = store.find("user_levels", "id", id);
                if (level != null) list.add(level);
            }
            return list;
        });
    }

    // =============================================================================================
    //      for the other parts' routes
    // =============================================================================================

    /**
     * The signed-in user of a request (the users row whose session token, or own "token", the request
     * carries in X-CSRF-Token), or null.
     */
    public static JsonObject currentUser(StubServer.Request req) {
        String token = req.header("X-CSRF-Token");
        if (token == null || token.isEmpty()) return null;
        JsonObject session = store.find("sessions", "token", token);
        if (session != null) return store.find("users", "id", session.get("user_id").getAsLong());
        return store.find("users", "token", token);
    }

    /** The id of the signed-in user, 0 when none. */
    public static long currentUserId(StubServer.Request req) {
        JsonObject user = currentUser(req);
        return user == null ? 0 : user.get("id").getAsLong();
    }

    /** The reply for a request that needs a signed-in user. */
    public static StubServer.Reply notLoggedIn() {
        return StubServer.error(401, 401, "请先登录");
    }

    /** A user row as the app reads it (Account.UserBean), without password and token. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject o = user.deepCopy();
        for (String k : PRIVATE) o.remove(k);
        return o;
    }

    // =============================================================================================

    /** A new session for the user: {"token":..,"user":{..}} (Account). */
    private static JsonObject account(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("user_id", user.get("id").getAsLong());
        store.insert("sessions", session);
        JsonObject o = new JsonObject();
        o.add("token", session.get("token"));
        o.add("user", publicUser(user));
        return o;
    }

    private static JsonObject thirdAuth(JsonObject user, String provider, String token) {
        JsonObject a = new JsonObject();
        a.addProperty("user_id", user.get("id").getAsLong());
        a.addProperty("provider", provider);
        // 1 微信，2 微博，3 QQ (as MyInfoDetailFragment shows them)
        a.addProperty("type", provider.startsWith("wechat") ? 1 : provider.startsWith("weibo") ? 2 : 3);
        a.addProperty("access_token", token);
        a.addProperty("alias_name", str(user, "nickname"));
        return a;
    }

    /** The app sends SecretUtils.encrypt(password): Base64 of the UTF-8 text. */
    private static String decodePassword(String sent) {
        if (sent == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean codeMatches(String phone, String code) {
        JsonObject c = phone == null ? null : store.find("sms_codes", "phone_number", phone);
        return c != null && str(c, "code").equals(code);
    }

    /** Checks an SMS code sent to the phone and uses it up. */
    private static boolean takeCode(String phone, String code) {
        if (!codeMatches(phone, code)) return false;
        store.remove("sms_codes", "phone_number", phone);
        return true;
    }

    private static StubServer.Reply badCode() {
        return StubServer.error(400, 40002, "验证码错误");
    }

    private static boolean follows(long userId, long followedId) {
        for (JsonObject f : store.where("follows", "user_id", userId)) {
            if (f.get("followed_id").getAsLong() == followedId) return true;
        }
        return false;
    }

    private static void addCount(JsonObject user, String field, int delta) {
        user.addProperty(field, (user.has(field) ? user.get(field).getAsLong() : 0) + delta);
    }

    /** One page of the users on the other side of the current user's follow rows. */
    private static Object relationPage(StubServer.Request req, String mine, String other) {
        long me = currentUserId(req);
        if (me == 0) return notLoggedIn();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : store.where("follows", mine, me)) {
            JsonObject u = store.find("users", "id", f.get(other).getAsLong());
            if (u != null) list.add(publicUser(u));
        }
        return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
    }

    /** The bytes of the first file part of a multipart/form-data body. */
    static byte[] multipartFile(StubServer.Request req) {
        byte[] body = req.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--");
        if (start < 0 || end <= start) return body;
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
