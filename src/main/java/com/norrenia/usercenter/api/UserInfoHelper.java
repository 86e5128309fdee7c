/*
 * Static helpers for account calls on the portal server. They refresh the stored user, check and
 * change the phone number, send and validate verification codes, change or reset the password, and
 * bind or unbind third-party logins. Nine methods build an anonymous DataRequest whose jsonToBean
 * decides what the DataCallback receives, while addTelephone and mergePhone send through HttpUtil
 * to an IHttpResponseListener. Tokens come from AppUserManager, either through getToken or from
 * the stored user object. When building the JSON body fails, most methods throw an ApiException,
 * but sendPhoneMessage and bindThirdAuthor only print the error and send anyway.
 */
package com.norrenia.usercenter.api;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoHelper {
    /**
     * 更新用户信息
     */
    public static void updateCurrentUserInfo(Context context,DataRequest.DataCallback<Account> dataCallback) {
        Account currentUser = AppUserManager.getInstance().getUser();
        // Without a logged-in user the method returns before any request is made, so the callback
        // is never called.
        if(currentUser == null || currentUser.getUser() == null){
            return;
        }
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current";
        DataRequest<Account> userInfoDataRequest = new DataRequest<Account>(context) {
            @Override
            public Account jsonToBean(JSONObject json) {
                // The account is read again when the response arrives, so changes made to it since
                // the call started are kept.
                Account user = AppUserManager.getInstance().getUser();
                Gson gson = new Gson();
                try {
                    Account.UserBean userBean = gson.fromJson(json.toString(), Account.UserBean.class);
                    // A parsed user with id 0 counts as empty: the stored account is neither
                    // changed nor saved, but it is still returned. Any exception during parsing or
                    // saving is printed, and the account read above is returned.
                    if (userBean != null && userBean.getId() != 0) {
                        user.setUser(userBean);
                        AppUserManager.getInstance().setCurrentAccount(user);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return user;
            }
        };
        userInfoDataRequest.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(getToken()).build(), false).setCallback(dataCallback);

    }

    /**
     * 验证手机号
     */
    public static void verifyPhone(Context context, String phoneNumber, String oldPhoneNumber,
            DataRequest.DataCallback<Boolean> dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/verify/phone";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("old_phone_number", oldPhoneNumber);
            // The token comes from the stored user object rather than getToken, so a logged-in
            // user must exist before this is called.
            DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonObject)
                    .setRequestType(DataReuqestType.POST).setToken(AppUserManager.getInstance().getUser().getToken())
                    .build();
            new DataRequest<Boolean>(context) {
                @Override
                public Boolean jsonToBean(JSONObject json) {
                    // Any response that reaches parsing counts as success; the body is not
                    // inspected.
                    return true;
                }
            }.getData(params, false).setCallback(dataCallback);
        } catch (JSONException e) {
            // Only a failure to build the JSON body lands here, and it is rethrown as an
            // ApiException; request failures are not caught in this method.
            throw ApiException.error("\u624b\u673a\u9a8c\u53f7\u9a8c\u8bc1\u5931\u8d25 ");
        }
    }

    /**
     * 更换手机号
     */
    public static void checkTeleValid(Context context, String phoneNumber, String verificationCode,
            String oldPhoneNumber, DataRequest.DataCallback<Boolean> dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/change-phone-v2";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("verification_code", verificationCode);
            jsonObject.put("old_phone_number", oldPhoneNumber);
            // Sent as a PUT, unlike verifyPhone's POST, and it also takes the stored user's token.
            DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonObject)
                    .setRequestType(DataReuqestType.PUT).setToken(AppUserManager.getInstance().getUser().getToken())
                    .build();
            new DataRequest<Boolean>(context) {
                @Override
                public Boolean jsonToBean(JSONObject json) {
                    return true;
                }
            }.getData(params, false).setCallback(dataCallback);
        } catch (JSONException e) {
            throw ApiException.error("\u624b\u673a\u9a8c\u8bc1\u7801\u9a8c\u8bc1\u5931\u8d25 ");
        }
    }

    /**
     * 发送手机验证码
     */
    public static void sendPhoneMessage(Context context, String phoneNumber, int type,
            DataRequest.DataCallback dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/phone/send-code";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setRequestType(DataReuqestType.POST).setJsonParams(jsonObject).setToken("").build();
        new DataRequest<Boolean>(context) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json != null && !TextUtils.isEmpty(json.toString())) {
                    json.optInt("error");
                }
                // Returns true for any non-null response, since even an empty object prints as
                // "{}"; for example {"error":1} still gives true.
                return json != null && !TextUtils.isEmpty(json.toString());
            }
        }.getData(params, false).setCallback(dataCallback);
    }

    /**
     * 通过验证码修改密码
     */
    public static void codeChangePsd(Context context, String newPassword, String phoneNumber,
            String verificationCode, DataRequest.DataCallback<Boolean> dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/phone/change-password";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("new_password", newPassword);
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("verification_code", verificationCode);
            DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonObject)
                    .setRequestType(DataReuqestType.POST).setToken(getToken()).build();
            new DataRequest<Boolean>(context) {
                @Override
                public Boolean jsonToBean(JSONObject json) {
                    return true;
                }
            }.getData(params, false).setCallback(dataCallback);
        } catch (JSONException e) {
            throw ApiException.error("\u624b\u673a\u9a8c\u8bc1\u7801\u9a8c\u8bc1\u5931\u8d25 ");
        }
    }

    /**
     * 解绑第三方账号
     */
    public static void removeThirdAuthor(Context context, int type, DataRequest.DataCallback dataCallback)
            throws ApiException {
        // The type goes straight into the path, for example type 2 gives
        // ".../third-auths/2/unbind", and no body is sent.
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/third-auths/" + type
                + "/unbind";
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setRequestType(DataReuqestType.POST).setToken(getToken()).build();
        new DataRequest<Boolean>(context) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                return true;
            }
        }.getData(params, false).setCallback(dataCallback);
    }

    /**
     * 绑定第三方账号（0：微信，1：微博，其他：QQ）
     */
    public static void bindThirdAuthor(Context context, int type, String authCode,
            DataRequest.DataCallback dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/";
        JSONObject jsonObject = new JSONObject();
        try {
            // Type 0 posts the auth code as "code" to the "wechat-login" path. Type 1 posts it as
            // "access_token" to "weibo-login". Every other value, negative ones included, posts it
            // as "access_token" to "qq-login".
            if (type == 0) {
                url = url + "wechat-login";
                jsonObject.put("code", authCode);
            } else if (type == 1) {
                url = url + "weibo-login";
                jsonObject.put("access_token", authCode);
            } else {
                url = url + "qq-login";
                jsonObject.put("access_token", authCode);
            }
            // The suffix is added after the provider segment, so type 1 yields
            // ".../current/weibo-login/app/bind".
            url = url + "/app/bind";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setRequestType(DataReuqestType.POST).setJsonParams(jsonObject).setToken(getToken()).build();
        new DataRequest<String>(context) {
            @Override
            public String jsonToBean(JSONObject json) {
                // The callback receives the "alias_name" field, or an empty string when that field
                // is absent or the response is null.
                return json != null && !TextUtils.isEmpty(json.toString()) ? json.optString("alias_name") : "";
            }
        }.getData(params, false).setCallback(dataCallback);
    }

    /**
     * 绑定手机号
     */
    public static void addTelephone(String phoneNumber, String verificationCode, IHttpResponseListener listener)
            throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/bind-phone";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("verification_code", verificationCode);
            // Skips DataRequest and sends a PUT through HttpUtil, so the result goes to the
            // listener instead of a DataCallback.
            HttpUtil.doPut(url, new HttpParameters(jsonObject), getToken(), listener);
        } catch (JSONException e) {
            throw ApiException.error("\u4fee\u6539\u624b\u673a\u53f7\u5931\u8d25");
        }
    }

    /**
     * Reads the token from AppUserManager on every call, so each request uses the latest login.
     */
    private static String getToken() {
        return AppUserManager.getInstance().getCurrentToken();
    }

    /**
     * 合并手机号
     */
    public static void mergePhone(String phoneNumber, String verificationCode, IHttpResponseListener listener)
            throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/current/merge";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("verification_code", verificationCode);
            // Same flow as addTelephone, but as a POST to the merge path.
            HttpUtil.doPost(url, new HttpParameters(jsonObject), getToken(), listener);
        } catch (JSONException e) {
            throw ApiException.error("\u5408\u5e76\u5931\u8d25");
        }
    }

    /**
     * 校验验证码
     */
    public static void checkVerifyValid(Context context, String phoneNumber, String verificationCode, int type,
            DataRequest.DataCallback<Boolean> dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/phone/verification-code/validate";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_number", phoneNumber);
            jsonObject.put("verification_code", verificationCode);
            jsonObject.put("type", type);
            DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonObject)
                    .setRequestType(DataReuqestType.POST).build();
            new DataRequest<Boolean>(context) {
                @Override
                public Boolean jsonToBean(JSONObject json) {
                    // Yields the "res" flag: {"res":true} gives true, an object without "res"
                    // gives false, and a null response gives true.
                    return json != null ? json.optBoolean("res") : true;
                }
            }.getData(params, false).setCallback(dataCallback);
        } catch (JSONException e) {
            throw ApiException.error("\u624b\u673a\u9a8c\u8bc1\u7801\u9a8c\u8bc1\u5931\u8d25 ");
        }
    }

    /**
     * 重置密码
     */
    public static void resetPassWord(Context context, String receiver, String newPassword, String verificationCode,
            DataRequest.DataCallback dataCallback) throws ApiException {
        String url = AppApiManager.getInstance().getPotrtServerUrl() + "/public/users/reset-password";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("receiver", receiver);
            jsonObject.put("new_password", newPassword);
            jsonObject.put("verification_code", verificationCode);
            DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder().setUrl(url).setJsonParams(jsonObject)
                    .setRequestType(DataReuqestType.POST).setToken("").build();
            new DataRequest<Boolean>(context) {
                @Override
                public Boolean jsonToBean(JSONObject json) {
                    // Any non-null response, even an empty object, counts as success.
                    return json != null && !TextUtils.isEmpty(json.toString());
                }
            }.getData(params, false).setCallback(dataCallback);
        } catch (JSONException e) {
            throw ApiException.error("\u4fee\u6539\u5bc6\u7801\u5931\u8d25");
        }
    }
}
