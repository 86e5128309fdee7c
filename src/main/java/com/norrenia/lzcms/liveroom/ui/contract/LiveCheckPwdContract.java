/*
 * Declares enterRoom, which takes a channel id and password and is answered with EnterRoomInfo,
 * and canEnterPaivacyRoom, which takes a channel id and is answered with a boolean; onError
 * carries an error code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.ds.http.exception.ApiException;

public interface LiveCheckPwdContract {

    interface Presenter extends BasePresenter<View> {
        void enterRoom(long channelId, String password);

        void canEnterPaivacyRoom(long channelId);

    }

    interface View extends BaseView {
        void enterRoom(EnterRoomInfo enterRoomInfo);
        void canEnterPaivacyRoom(boolean type);

        void onError(int errorCode, ApiException e);
    }
}
