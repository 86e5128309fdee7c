/*
 * Declares two requests that take only a parameter map, one for the live service list and one for
 * the recommended list. Each answers with a SearchLiveData through the view method of the same
 * name, and onError carries an error code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.live.SearchLiveData;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface LiveServiceListContract {

    interface Presenter extends BasePresenter<View> {
        void getLiveServiceListData(Map<String, Object> map);
        void getLiveServiceRecommendListData(Map<String, Object> map);
    }

    interface View extends BaseView {
        void getLiveServiceListData(SearchLiveData searchLiveData);
        void getLiveServiceRecommendListData(SearchLiveData searchLiveData);

        void onError(int errorCode, ApiException e);
    }
}
