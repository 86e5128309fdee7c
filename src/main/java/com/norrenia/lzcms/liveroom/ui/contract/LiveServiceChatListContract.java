/*
 * Declares one chat-list request that, unlike the other contracts here, also takes an Android
 * Context along with token, channel id and a parameter map; the view receives an ArrayList of
 * IChatData or an error code with ApiException.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import android.content.Context;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.liveroom.model.IChatData;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Map;

public interface LiveServiceChatListContract {

    interface Presenter extends BasePresenter<View> {

        void getChatList(Context context, String token, long channelId, Map<String, Object> map);
    }

    interface View extends BaseView {
        void getChatList(ArrayList<IChatData> iChatDataArrayList);

        void onError(int errorCode, ApiException e);
    }
}
