/*
 * Contract for the look-broadcast screen: the presenter takes one comma-joined id string and
 * answers the view with either a map of content lists keyed by column id, or an error callback.
 */
package com.norrenia.cms.ui.fragment.lookbroadcast;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;
import java.util.Map;

/**
 * @Description 看联播
 */
public interface LookBroadcastContract {

    interface View extends BaseView {
        void getMultiColumnListDetails(Map<String, List<ContentCmsEntry>> detailsList);

        void onError();
    }

    interface Presenter extends BasePresenter<View> {
        void getMultiColumnListDetails(String listString);
    }
}
