package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Coupons checked and used by the shops a user manages (the app's 商家管理), under the coupon
 * service's address (<host>/coupon).
 */
public class CouponRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;

        // the shops the signed-in user manages
        server.get("/coupon/public/users/current/shops", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonArray shops = new JsonArray();
            for (JsonObject shop : store.table("shops")) {
                if (manages(shop, userId)) {
                    JsonObject o = new JsonObject();
                    o.add("id", shop.get("id"));
                    o.add("name", shop.get("name"));
                    shops.add(o);
                }
            }
            return shops;
        });
        server.get("/coupon/public/shops/{shopId}/coupons/{code}", req -> {
            Object checked = check(store, req);
            if (!(checked instanceof JsonObject)) return checked;
            JsonObject coupon = (JsonObject) checked;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"type", "start_time", "stop_time", "deduction", "discount"}) o.add(k, coupon.get(k));
            return o;
        });
        server.post("/coupon/public/shops/{shopId}/coupons/{code}/use", req -> {
            Object checked = check(store, req);
            if (!(checked instanceof JsonObject)) return checked;
            JsonObject coupon = (JsonObject) checked;
            coupon.addProperty("used", true);
            coupon.addProperty("used_time", System.currentTimeMillis() / 1000);
            coupon.addProperty("used_by", UserRoutes.currentUserId(req));
            return new JsonObject();
        });
    }

    /** The coupon of the request if the user manages its shop and it is still usable, else the error reply. */
    private static Object check(StubServer.Store store, StubServer.Request req) {
        long userId = UserRoutes.currentUserId(req);
        if (userId == 0) return UserRoutes.notLoggedIn();
        JsonObject shop = store.find("shops", "id", req.vars.get("shopId"));
        if (shop == null || !manages(shop, userId)) return StubServer.error(403, 40301, "没有管理该商户的权限");
        JsonObject coupon = store.find("coupons", "code", req.vars.get("code"));
        if (coupon == null) return StubServer.error(404, 40401, "优惠码不存在");
        if (coupon.get("shop_id").getAsLong() != shop.get("id").getAsLong()) {
            return StubServer.error(400, 40402, "该优惠码不能在本商户使用");
        }
        if (coupon.has("used") && coupon.get("used").getAsBoolean()) return StubServer.error(400, 40403, "该优惠码已使用");
        return coupon;
    }

    private static boolean manages(JsonObject shop, long userId) {
        for (JsonElement id : shop.getAsJsonArray("manager_ids")) {
            if (id.getAsLong() == userId) return true;
        }
        return false;
    }
}
