/*
 * Contract for search: the Presenter runs a search from a params map, then can fetch content for
 * the found items. Results return to same-named View callbacks, and failures go to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.ds.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface SearchPaikeContract {

    interface View extends BaseView {
        void getSearchData(SearchResult result);
        void getSearchContentList(HashMap<Long, SearchItemInfo> items, List<ContentModeInfo> contentModeInfos);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getSearchData(Map<String, Object> params);
        /**
         * The View callback receives a HashMap<Long, SearchItemInfo> of the same type, alongside
         * the ContentModeInfo list.
         */
        void getSearchContentList(HashMap<Long, SearchItemInfo> items, String keyword);
    }
}
