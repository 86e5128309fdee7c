/*
 * Pairs two requests with view methods of the same names: fetching a channel's image-text
 * messages, with extra parameters in the map, and liking one feed item by feedId. The like result
 * comes back as a plain String, and onError carries an error code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.ImageTextMessage;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Map;

public interface ImageTextMessagesContract {

    interface Presenter extends BasePresenter<View> {
        void getImageTextMessagesList(String token, long channelId, Map<String, Object> map);
        void getImageTextMessagesLike(String token, long channelId,long feedId);

    }

    interface View extends BaseView {
        void getImageTextMessagesList(ArrayList<ImageTextMessage> imageTextMessageArrayList);
        void getImageTextMessagesLike(String like);

        void onError(int errorCode, ApiException e);
    }
}
