package com.norrenia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Coins of the signed-in user (see UserRoutes.currentUser): the account, the daily tasks, the daily
 * sign-in, the trade records and the recharge orders. A recharge order is paid only when the
 * payment provider's notification arrives (POST public/pay/notify {order_sn}) — nothing calls it
 * unless a test's own call or the payment stand-in does.
 */
public class CoinsRoutes implements StubServer.Routes {

    private static StubServer.Store store;

    @Override
    public void register(StubServer server) {
        store = server.store;

        server.get("/public/users/current/account", req -> {
            JsonObject user = UserRoutes.currentUser(req);
            return user == null ? UserRoutes.notLoggedIn() : account(user.get("id").getAsLong());
        });
        // the daily tasks with how often the user did each today (DataRequest reads the array)
        server.get("/market/public/day-tasks", req -> {
            long userId = UserRoutes.currentUserId(req);
            JsonArray tasks = new JsonArray();
            for (JsonObject t : store.table("day_tasks")) {
                JsonObject o = t.deepCopy();
                o.addProperty("done_count", doneToday(userId, t.get("key").getAsString()));
                tasks.add(o);
            }
            return tasks;
        });
        server.get("/market/public/users/current/sign-in", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject o = new JsonObject();
            o.addProperty("signed_in", doneToday(userId, "user_sign_in") > 0);
            return o;
        });
        server.post("/market/public/users/current/sign-in", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            if (doneToday(userId, "user_sign_in") > 0) return StubServer.error(400, 40101, "今日已签到");
            JsonObject task = store.find("day_tasks", "key", "user_sign_in");
            int coins = task.get("coins").getAsInt();
            JsonObject done = new JsonObject();
            done.addProperty("user_id", userId);
            done.addProperty("key", "user_sign_in");
            done.addProperty("day", today());
            store.insert("task_records", done);
            trade(userId, 3, coins, "每日签到");
            int days = 0;
            for (LocalDate d = LocalDate.now(ZoneId.of("Asia/Shanghai")); signedOn(userId, d.toString()); d = d.minusDays(1)) {
                days++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("coins", coins);
            o.addProperty("continuous_days", days);
            return o;
        });
        server.get("/public/users/current/trade-records", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            List<JsonObject> list = new ArrayList<>(store.where("trade_records", "user_id", userId));
            list.sort((a, b) -> Long.compare(b.get("trade_time").getAsLong(), a.get("trade_time").getAsLong()));
            return StubServer.page(list, req.intParam("page", 1), req.intParam("size", 20));
        });

        // ---- recharge ----
        server.get("/public/pay-items/{platform}", req -> store.table("pay_items"));
        server.get("/public/pay-types/{platform}", req -> store.table("pay_types"));
        server.get("/public/users/current/charging-orders/{platform}/not-pay", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject o = new JsonObject();
            JsonObject unpaid = null;
            for (JsonObject order : store.where("charging_orders", "user_id", userId)) {
                if ("not_pay".equals(order.get("state").getAsString())) unpaid = order;
            }
            o.addProperty("has_not_pay_order", unpaid != null);
            if (unpaid != null) {
                for (String k : new String[]{"order_sn", "money", "coins", "add_coins", "creation_time"}) o.add(k, unpaid.get(k));
            }
            return o;
        });
        server.post("/public/users/current/charging-orders", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject item = store.find("pay_items", "id", req.param("pay_item_id"));
            if (item == null) return StubServer.error(400, 40102, "充值档位不存在");
            JsonObject order = new JsonObject();
            order.addProperty("user_id", userId);
            order.addProperty("order_sn", "CZ" + store.newId());
            order.add("money", item.get("money"));
            order.add("coins", item.get("coins"));
            order.add("add_coins", item.get("add_coins"));
            order.addProperty("creation_time", System.currentTimeMillis() / 1000);
            order.addProperty("state", "not_pay");
            store.insert("charging_orders", order);
            JsonObject o = new JsonObject();
            o.add("order_sn", order.get("order_sn"));
            return o;
        });
        // what the payment app needs to pay the order (the payment stand-in takes it as is)
        server.post("/public/users/current/{channel}-app-pay", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject order = order(userId, req.param("order_sn"));
            if (order == null) return StubServer.error(400, 40103, "订单不存在");
            JsonObject o = new JsonObject();
            o.addProperty("channel", req.vars.get("channel"));
            o.add("order_sn", order.get("order_sn"));
            o.add("money", order.get("money"));
            return o.toString();
        });
        server.post("/public/users/current/charging-orders/cancel", req -> {
            long userId = UserRoutes.currentUserId(req);
            if (userId == 0) return UserRoutes.notLoggedIn();
            JsonObject order = order(userId, req.param("order_sn"));
            if (order == null || !"not_pay".equals(order.get("state").getAsString())) {
                return StubServer.error(400, 40103, "订单不存在");
            }
            order.addProperty("state", "canceled");
            return "取消成功";
        });
        // the payment provider's notification: the order is paid, its coins go to the account
        server.post("/public/pay/notify", req -> {
            JsonObject order = store.find("charging_orders", "order_sn", req.param("order_sn"));
            if (order == null || !"not_pay".equals(order.get("state").getAsString())) {
                return StubServer.error(400, 40103, "订单不存在");
            }
            order.addProperty("state", "paid");
            long userId = order.get("user_id").getAsLong();
            double coins = order.get("coins").getAsDouble() + order.get("add_coins").getAsDouble();
            JsonObject account = account(userId);
            account.addProperty("total_charge_money", account.get("total_charge_money").getAsLong() + order.get("money").getAsLong());
            account.addProperty("total_charge_coins", account.get("total_charge_coins").getAsDouble() + coins);
            trade(userId, 1, coins, "金币充值");
            return new JsonObject();
        });
    }

    /** The user's coin account, made empty on first use. */
    static JsonObject account(long userId) {
        JsonObject a = store.find("accounts", "user_id", userId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("user_id", userId);
            a.addProperty("account_id", "A" + userId);
            a.addProperty("coins", 0);
            a.addProperty("total_charge_money", 0);
            a.addProperty("total_charge_coins", 0);
            a.addProperty("total_spending_coins", 0);
            a.addProperty("total_earning_coins", 0);
            store.insert("accounts", a);
        }
        return a;
    }

    /** Books coins: type 1 recharge and 3 task are income, 2 and 4 spending. */
    static void trade(long userId, int type, double coins, String information) {
        JsonObject a = account(userId);
        boolean income = type == 1 || type == 3;
        a.addProperty("coins", a.get("coins").getAsDouble() + (income ? coins : -coins));
        if (type == 3) a.addProperty("total_earning_coins", a.get("total_earning_coins").getAsDouble() + coins);
        if (!income) a.addProperty("total_spending_coins", a.get("total_spending_coins").getAsDouble() + coins);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("type", type);
        r.addProperty("coins", coins);
        r.addProperty("information", information);
        r.addProperty("trade_time", System.currentTimeMillis() / 1000);
        store.insert("trade_records", r);
    }

    private static JsonObject order(long userId, String orderSn) {
        JsonObject order = store.find("charging_orders", "order_sn", orderSn);
        return order == null || order.get("user_id").getAsLong() != userId ? null : order;
    }

    private static int doneToday(long userId, String key) {
        int n = 0;
        for (JsonObject r : store.where("task_records", "user_id", userId)) {
            if (key.equals(r.get("key").getAsString()) && today().equals(r.get("day").getAsString())) n++;
        }
        return n;
    }

    private static boolean signedOn(long userId, String day) {
        for (JsonObject r : store.where("task_records", "user_id", userId)) {
            if ("user_sign_in".equals(r.get("key").getAsString()) && day.equals(r.get("day").getAsString())) return true;
        }
        return false;
    }

    private static String today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
    }
}
