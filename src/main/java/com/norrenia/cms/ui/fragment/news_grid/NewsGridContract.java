/*
 * Pairs the news-grid view and presenter. The presenter fetches a page of a column's contents and
 * hands the list back with a flag saying whether it replaces the items already shown.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public interface NewsGridContract {
    interface View extends BaseView {
        void getDataSucceed(List<ContentCmsEntry> data, boolean isRefresh);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(long columnId, int page, int size);
    }
}
