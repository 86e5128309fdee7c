/*
 * Declares a request for a channel's intro by token and channel id, answered as a plain String by
 * the view's getLiveIntro or by onError with a code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

public interface LiveIntroContract {

    interface Presenter extends BasePresenter<View> {
        void getLiveIntro(String token,long channelId);
    }

    interface View extends BaseView {
        void getLiveIntro(String string);

        void onError(int errorCode, ApiException e);
    }
}
