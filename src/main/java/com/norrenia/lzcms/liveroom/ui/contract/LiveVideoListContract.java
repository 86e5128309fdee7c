/*
 * Declares one request for a channel's video list by token, channel id and a parameter map; the
 * view gets an ArrayList of VideoBean through getLiveVideoListData, or an error code with
 * ApiException through onError.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.VideoBean;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Map;

public interface LiveVideoListContract {


    interface Presenter extends BasePresenter<View> {
        void getLiveVideoListData(String token,long channelId,Map<String, Object> map);

    }

    interface View extends BaseView {
        void getLiveVideoListData(ArrayList<VideoBean> videoBeanArrayList);
        void onError(int errorCode, ApiException e);
    }
}
