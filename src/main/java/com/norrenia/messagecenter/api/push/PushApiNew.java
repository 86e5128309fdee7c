package com.norrenia.messagecenter.api.push;

import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.messagecenter.entity.MessageBean;
import com.norrenia.messagecenter.entity.MessageTemplate;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心接口：当前用户的消息分页、设为已读、删除。
 */
public class PushApiNew {

    private static final int PAGE_SIZE = 20;

    /**
     * Built on every call, so a change to the base server URL takes effect on the next request.
     */
    private static String messagesUrl() {
        return AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages";
    }

    /**
     * @param groupId 消息分组（类别），小于等于 0 时取全部
     */
    public static void getMessages(Context context, long groupId, int page, boolean isLoadMore, DataRequest.DataCallback<MessageBean> callback) {
        // For example, page 2 with groupId 5 gives "...?page=2&size=20&category=5". A groupId of 0
        // or -1 drops the category.
        String url = messagesUrl() + "?page=" + page + "&size=" + PAGE_SIZE + (groupId > 0 ? "&category=" + groupId : "");
        new DataRequest<MessageBean>(context) {
            @Override
            public MessageBean jsonToBean(JSONObject json) {
                try {
                    // The response is wrapped as {"data": json} to fit MessageBean, whose data
                    // field holds the page. A JSON error yields null.
                    return new Gson().fromJson(new JSONObject().put("data", json).toString(), MessageBean.class);
                } catch (JSONException e) {
                    return null;
                }
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build(), isLoadMore).setCallback(callback);
    }

    /**
     * context is unused; the request carries the current user's token.
     */
    public static void readOneMessage(Context context, long id, DataRequest.DataCallback<MessageTemplate> callback) {
        HttpUtil.doPut(messagesUrl() + "/" + id + "/read", new HttpParameters(), AppUserManager.getInstance().getCurrentToken(), listener(callback));
    }

    public static void clearOneMessage(Context context, long id, DataRequest.DataCallback<MessageTemplate> callback) {
        HttpUtil.doDel(messagesUrl() + "/" + id, new HttpParameters(), AppUserManager.getInstance().getCurrentToken(), listener(callback));
    }

    private static IHttpResponseListener listener(DataRequest.DataCallback<MessageTemplate> callback) {
        return new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                // Any completed response counts as success. The body is not read, and the callback
                // gets an empty MessageTemplate with isAppend false.
                callback.onSuccess(false, new MessageTemplate());
            }

            @Override
            public void onError(Object tag, ApiException e) {
                callback.onFail(e);
            }
        };
    }
}
