/*
 * Static helpers for editing the current user's profile, all authorized with the current token.
 * One is a blocking avatar upload that returns the image URL. The others are PUT requests to
 * public/users/current for nickname, signature and avatar. updateCurrentUserInfo wraps the
 * caller's listener so that a success first posts UserInfoChangeEvent on RxBus. The constructor
 * only passes the context to AccountApi.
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
import com.norrenia.core.rx.RxBus;
import com.norrenia.login.api.AccountApi;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * 个人资料的修改与头像上传；第三方登录与推送设备上报沿用登录模块的 AccountApi。
 */
public class UserCenterApi extends AccountApi {

    public UserCenterApi(Context context) {
        super(context);
    }

    public static String getAvaterUploadURL() {
        return AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/avatar";
    }

    /**
     * 以当前用户的 token 上传头像文件（阻塞），返回上传后的图片地址。
     */
    public static String uploadAvatarHttpUtl(String url, String path) throws ApiException {
        try {
            // Blocks the calling thread until the upload finishes.
            String body = HttpUtil.uploadFileSynchronized(url, new File(path), AppUserManager.getInstance().getCurrentToken(), null);
            // A null body and a response without url both leave picUrl empty or null, and are
            // reported as the same failure.
            String picUrl = body == null ? null : new JSONObject(body).optString("url");
            if (TextUtils.isEmpty(picUrl)) {
                throw ApiException.error("头像上传失败");
            }
            return picUrl;
        } catch (IOException | JSONException e) {
            throw ApiException.error("头像上传失败");
        }
    }

    /**
     * 修改头像、昵称、签名。avatarId 为 -1 时不改头像 id；avatarUrl 非空时为新上传的头像地址。
     */
    public static void changeMainInfo(long avatarId, String nickname, String signature, String avatarUrl,
                                      IHttpResponseListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("nickname", nickname);
            json.put("signature", signature);
            // -1 means keep the current avatar id; for example, avatarId 25 adds avatar_id 25 to
            // the body.
            if (avatarId != -1) {
                json.put("avatar_id", avatarId);
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                json.put("avatar_url", avatarUrl);
            }
        } catch (JSONException e) {
            // Rethrown unchecked so that the method needs no throws clause.
            throw new IllegalStateException(e);
        }
        HttpUtil.doPut(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current",
                new HttpParameters(json), AppUserManager.getInstance().getCurrentToken(), listener);
    }

    /**
     * 更新当前用户的头像 id，成功后通知各处重新取用户信息；listener 可为 null。
     */
    public static void updateCurrentUserInfo(Context context, String avatarId, IHttpResponseListener listener) {
        JSONObject json = new JSONObject();
        try {
            // avatarId must be numeric text, or NumberFormatException is thrown before any request
            // is sent.
            json.put("avatar_id", Long.parseLong(avatarId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HttpUtil.doPut(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current",
                new HttpParameters(json), AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                        // The event is posted before the caller's onComplete runs.
                        RxBus.getInstance().post(new UserInfoChangeEvent());
                        if (listener != null) {
                            listener.onComplete(tag, response);
                        }
                    }

                    @Override
                    public void onError(Object tag, ApiException e) {
                        // Failures are passed on without posting an event.
                        if (listener != null) {
                            listener.onError(tag, e);
                        }
                    }
                });
    }
}
