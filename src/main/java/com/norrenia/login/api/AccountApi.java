/*
 * Sends third-party login and push-device registration requests through DataRequest and reports
 * each result to the caller's callback. thirdLogin picks the endpoint and body from the provider
 * type and records the login parameters. On success it stores the parsed account, with those
 * parameters attached, as the current account before the callback sees it. submitDeviceId sends
 * the device id with the current account's token.
 */
package com.norrenia.login.api;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.login.model.LoginParams;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录与推送设备上报（回调式接口）。
 */
public class AccountApi {

    private final Context context;

    public AccountApi(Context context) {
        this.context = context;
    }

    /**
     * type 为 qq / weibo / weixin；微信把授权码放在 code 中，其余放在 access_token 中。
     * 成功后的账号（带本次登录参数）存为当前账号。
     */
    public void thirdLogin(String type, String appId, String accessToken, String openId, DataRequest.DataCallback<Account> callback) {
        JSONObject params = new JSONObject();
        String path;
        try {
            // Any type other than qq or weixin falls through to the weibo endpoint. Only the
            // weixin path sends the value under code instead of access_token.
            if ("qq".equals(type)) {
                path = "qq-login";
                params.put("access_token", accessToken);
            } else if ("weixin".equals(type)) {
                path = "wechat-login";
                params.put("code", accessToken);
            } else {
                path = "weibo-login";
                params.put("access_token", accessToken);
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked; a failure here ends the call
            // before any request is sent.
            throw new IllegalStateException(e);
        }
        LoginParams loginParams = new LoginParams();
        // Login type 1002 is what TokenHelper checks to replay a third-party login later, so these
        // fields must hold what that replay reads.
        loginParams.loginType = 1002;
        loginParams.provider = type;
        loginParams.client_id = appId;
        loginParams.access_token = accessToken;
        loginParams.uid = openId;
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/" + path + "/app";
        new DataRequest<Account>(context) {
            @Override
            public Account jsonToBean(JSONObject json) {
                Account account = new Gson().fromJson(json.toString(), Account.class);
                account.loginInfo = loginParams;
                AppUserManager.getInstance().setCurrentAccount(account);
                return account;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.POST)
                .setJsonParams(params).setToken("").build(), false).setCallback(callback);
    }

    public static void submitDeviceId(Context context, String deviceId, DataRequest.DataCallback<Void> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("device_type", 1);
            params.put("device_id", deviceId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/user-device";
        new DataRequest<Void>(context) {
            @Override
            public Void jsonToBean(JSONObject json) {
                return null;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.PUT)
                .setJsonParams(params).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false)
                .setCallback(callback);
    }
}
