package com.norrenia.messagecenter.api.push;

import android.content.Context;

import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessage;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessageChangeListener;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 未读消息：向服务端取未读数（state=1 的消息），有未读时得到 NoReadPushMessage，没有时为 null；
 * 每次取回都通知已登记的监听（如“我的”页的红点）。
 */
public class PushMessageHelper {

    private static final PushMessageHelper INSTANCE = new PushMessageHelper();

    /**
     * CopyOnWriteArrayList lets listeners add or remove themselves while being notified, without a
     * ConcurrentModificationException.
     */
    private final List<NoReadPushMessageChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Becomes true only after a successful fetch, so after a failure the next non-forced call asks
     * the server again.
     */
    private boolean loaded;
    private NoReadPushMessage noReadPushMessage;

    public static PushMessageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param isNew false 时若已取过则直接返回上次的结果，true 时重新向服务端取
     */
    public void getNoReadMessageInfo(Context context, boolean isNew, IDataCallBack<NoReadPushMessage> back) {
        // The cached answer goes to this caller only; listeners are not notified on this path.
        if (!isNew && loaded) {
            if (back != null) back.callBack(noReadPushMessage);
            return;
        }
        // state=1 with size=1: only the unread total is needed, not the messages themselves.
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages?state=1&page=1&size=1";
        new DataRequest<Messages>(context) {
            @Override
            public Messages jsonToBean(JSONObject json) {
                return json == null ? null : new Gson().fromJson(json.toString(), Messages.class);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build(), false).setCallback(new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean isAppend, Messages data) {
                loaded = true;
                // A total of 0 or missing data sets the cache to null, so listeners clear their
                // unread mark.
                noReadPushMessage = data != null && data.getTotal() > 0 ? new NoReadPushMessage() : null;
                if (back != null) back.callBack(noReadPushMessage);
                for (NoReadPushMessageChangeListener listener : listeners) {
                    listener.onNoReadMessage(noReadPushMessage);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failure reports null to this caller only; the cached value and the listeners
                // stay untouched.
                if (back != null) back.callBack(null);
            }
        });
    }

    public void addNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener) {
        listeners.remove(listener);
    }
}
