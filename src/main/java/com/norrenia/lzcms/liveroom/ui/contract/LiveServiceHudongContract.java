/*
 * Declares two requests: one by a question_id string, answered with InteractionLocalListInfoBean
 * items, and one for a channel's interaction list by token and channel id, answered with
 * InteractionListBean items. Both arrive through view methods of the same names, and onError
 * carries an error code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.InteractionListBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;

public interface LiveServiceHudongContract {


    interface Presenter extends BasePresenter<View> {
        void getInteractionsInfoData(String token,String question_id);
        void getInteractionsList(String token, long channelId);

    }

    interface View extends BaseView {
        void getInteractionsInfoData(ArrayList<InteractionLocalListInfoBean> list);
        void getInteractionsList(ArrayList<InteractionListBean> iChatDataArrayList);

        void onError(int errorCode, ApiException e);
    }
}
