/*
 * Blocking follow-status lookup against the base server, sent with the current user's token. Must
 * not run on the main thread.
 */
package com.norrenia.cms.api;

import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.JsonCreater;

import org.json.JSONObject;

/**
 * 用户关系(同步请求，在子线程调用)。
 */
public class CmsTopicApi {

    public CmsTopicApi(Context context) {
    }

    /**
     * 当前用户是否已关注 userId：1 已关注，0 未关注，-1 查询失败
     */
    public int isAttentionOther(long userId) {
        // The path ends with userId, and the reply is read as an object keyed by that id.
        String body = HttpUtil.executeGet(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/followed/" + userId,
                new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
        try {
            JSONObject json = JsonCreater.jsonParseString(body);
            if (json == null) {
                // A null parse result counts as a failed query.
                return -1;
            }
            // Throws ApiException for an error reply, which the catch maps to -1.
            JsonCreater.checkThrowError(json);
            JSONObject state = json.optJSONObject(String.valueOf(userId));
            // Example: userId 42 reads json["42"].followed. A missing entry or a false flag gives
            // 0, not -1.
            return state != null && state.optBoolean("followed") ? 1 : 0;
        } catch (ApiException e) {
            return -1;
        }
    }
}
