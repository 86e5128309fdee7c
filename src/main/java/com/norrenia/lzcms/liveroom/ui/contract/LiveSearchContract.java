/*
 * Declares a live search driven by a parameter map and answered with a SearchResult, plus
 * getMultiLives, which takes a Long-keyed map of SearchItemInfo and a liveIds string. The view
 * receives that same map type back beside the LiveInfo list; its onError carries no error code.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.ds.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface LiveSearchContract {


    interface Presenter extends BasePresenter<View> {
        void liveSearchResult(Map<String, Object> map);
        void getMultiLives(HashMap<Long, SearchItemInfo> exists, String liveIds);
    }

    interface View extends BaseView {
        void liveSearchResult(SearchResult searchResult);
        void getMultiLives(HashMap<Long, SearchItemInfo> exists, List<LiveInfo> list);

        void onError(ApiException e);
    }
}
