/*
 * Checks and changes whether the current user follows another user, sending each request through
 * DataRequest with the current token. Each method builds a one-off DataRequest subclass whose
 * jsonToBean turns the response into a Boolean for the caller's callback.
 */
package com.norrenia.usercenter.api.followed;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;

import org.json.JSONObject;

/**
 * 关注状态查询与关注/取消关注。
 */
public class FollowedManager {

    private final Context context;

    public FollowedManager(Context context) {
        this.context = context;
    }

    /**
     * public/users/current/followed/{id} 返回 {"id":{"followed":..,"fanned":..}}。
     */
    public void isFollowed(long userId, DataRequest.DataCallback<Boolean> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/followed/" + userId;
        new DataRequest<Boolean>(context) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // The state object is keyed by the user id as a string. When that key is missing,
                // or followed is absent, the result is false rather than an error.
                JSONObject state = json.optJSONObject(String.valueOf(userId));
                return state != null && state.optBoolean("followed");
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * 请求体为 JSON 布尔值：true 关注，false 取消；成功后回调新的关注状态。
     */
    public void followOrCancel(boolean isFollow, DataRequest.DataCallback<Boolean> callback, long userId) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/follow/" + userId;
        new DataRequest<Boolean>(context) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // The response content is ignored and the callback receives the requested state. A
                // successful follow therefore reports true, and a successful cancel reports false.
                return isFollow;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.POST)
                .setBooleanParams(isFollow).setToken(AppUserManager.getInstance().getCurrentToken()).build(), false)
                .setCallback(callback);
    }
}
