/*
 * Fetches wallet data and runs the recharge flow over HTTP for one IWalletView. Each public method
 * builds a path on the base server URL and sends it with the current user's token through get or
 * post. The raw body then goes to a Result lambda, which parses it and calls the matching view
 * method. Parse failures and exceptions from the view callback become one httpFailed call, and
 * network errors pass straight to httpFailed. The order number delivered by getOrderSnSucceed is
 * what getPayInfo and cancelChargeOrders take.
 */
package com.norrenia.usercenter.api.coins;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.norrenia.usercenter.entity.coins.WalletChargeModel;
import com.norrenia.usercenter.entity.coins.WalletPayTypesModel;
import com.norrenia.usercenter.entity.usercontent.HasNoPayOrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 钱包充值：账户、充值档位、支付方式、未支付订单、下单、取支付参数、取消订单；结果回调给 IWalletView（主线程）。
 */
public class WalletManager {

    private final IWalletView view;
    /**
     * One Gson instance serves every parser in this manager. It carries no per-request state, so
     * the lambdas can share it.
     */
    private final Gson gson = new Gson();

    public WalletManager(IWalletView view) {
        this.view = view;
    }

    public void getAccount() {
        get("/public/users/current/account", body -> view.getAccountSucceed(gson.fromJson(body, WalletAccountModel.class)));
    }

    /**
     * The anonymous TypeToken keeps the ArrayList<WalletChargeModel> element type at runtime. A
     * plain ArrayList.class would make Gson fill the list with untyped maps.
     */
    public void getPayItems() {
        get("/public/pay-items/1", body -> view.getPayItemsSucceed(
                gson.fromJson(body, new TypeToken<ArrayList<WalletChargeModel>>() {}.getType())));
    }

    public void getPayTypes() {
        get("/public/pay-types/1", body -> view.getPayTypesSucceed(
                gson.fromJson(body, new TypeToken<ArrayList<WalletPayTypesModel>>() {}.getType())));
    }

    public void getNoPayOrders() {
        get("/public/users/current/charging-orders/1/not-pay", body -> view.getNoPayOrder(gson.fromJson(body, HasNoPayOrderBean.class)));
    }

    /**
     * 按充值档位下单，回调订单号。
     */
    public void getChargeOrders(long payItemId) {
        JSONObject json = new JSONObject();
        put(json, "pay_item_id", payItemId);
        put(json, "platform", 1);
        // optString does not throw when order_sn is absent, so such a body still reaches
        // getOrderSnSucceed. A body that is not a JSON object throws JSONException, which ends in
        // httpFailed.
        post("/public/users/current/charging-orders", json, body -> view.getOrderSnSucceed(new JSONObject(body).optString("order_sn")));
    }

    /**
     * 取第三方支付参数：1001 微信，1002 支付宝。
     */
    public void getPayInfo(int payType, String orderSn) {
        JSONObject json = new JSONObject();
        put(json, "order_sn", orderSn);
        // Only 1002 selects the Alipay endpoint. 1001 and any other value fall through to the
        // WeChat one; for example, payType 1003 posts to wechat-app-pay.
        String path = payType == 1002 ? "/public/users/current/alipay-app-pay" : "/public/users/current/wechat-app-pay";
        // The response body goes to the view unparsed, so this call can only fail through onError
        // or an exception thrown inside the view method.
        post(path, json, view::getPayInfoSucceed);
    }

    public void cancelChargeOrders(String orderSn, String reason) {
        JSONObject json = new JSONObject();
        put(json, "order_sn", orderSn);
        put(json, "reason", reason);
        // The raw response body is handed over as the message, with no parsing.
        post("/public/users/current/charging-orders/cancel", json, view::cancleOrderSuccess);
    }

    private void get(String path, Result result) {
        // The token is read when the request is made, so each call uses whoever is logged in at
        // that moment.
        HttpUtil.doGet(url(path), AppUserManager.getInstance().getCurrentToken(), listener(result));
    }

    private void post(String path, JSONObject json, Result result) {
        HttpUtil.doPost(url(path), new HttpParameters(json), AppUserManager.getInstance().getCurrentToken(), listener(result));
    }

    private static String url(String path) {
        return AppApiManager.getInstance().getBaseServerUrl() + path;
    }

    /**
     * JSONObject.put declares a checked JSONException, which is rethrown unchecked. That exception
     * is raised on the caller's thread and is not routed to httpFailed.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private IHttpResponseListener listener(Result result) {
        return new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                try {
                    // Catching RuntimeException also covers Gson's JsonSyntaxException and
                    // anything the view callback throws. All of these are reported as the same
                    // parse error.
                    result.accept(response);
                } catch (JSONException | RuntimeException e) {
                    view.httpFailed(ApiException.error("数据解析错误"));
                }
            }

            @Override
            public void onError(Object tag, ApiException e) {
                view.httpFailed(e);
            }
        };
    }

    /**
     * Works like a String consumer that may throw JSONException, so lambdas can call new
     * JSONObject(body) without their own try/catch.
     */
    private interface Result {
        void accept(String body) throws JSONException;
    }

    public interface IWalletView {
        void getNoPayOrder(HasNoPayOrderBean bean);

        void getPayItemsSucceed(ArrayList<WalletChargeModel> list);

        void getAccountSucceed(WalletAccountModel model);

        void getPayTypesSucceed(ArrayList<WalletPayTypesModel> list);

        void getOrderSnSucceed(String orderSn);

        void getPayInfoSucceed(String thirdInfo);

        void cancleOrderSuccess(String message);

        void httpFailed(ApiException ex);
    }
}
