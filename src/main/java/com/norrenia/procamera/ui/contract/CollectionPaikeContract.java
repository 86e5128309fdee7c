/*
 * Defines the view/presenter pair for a collection screen: each of the Presenter's two requests
 * has a View callback of the same name, and a failure in either goes to the single onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.ds.http.exception.ApiException;

import java.util.List;
import java.util.Map;

public interface CollectionPaikeContract {

    interface View extends BaseView {
        void getCollectionData(CollectionModel model);
        void getCollectionContentList(List<ContentModeInfo> list);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getCollectionData(Map<String, Object> params);
        /**
         * Takes the content ids as one String, unlike getCollectionData, which takes a Map of
         * parameters.
         */
        void getCollectionContentList(String contentIds);
    }
}
