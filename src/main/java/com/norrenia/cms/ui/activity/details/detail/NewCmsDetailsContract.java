/*
 * Contract pairing the detail screen, which receives the loaded entry, with a presenter that loads
 * it by id and reports reading time.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

public interface NewCmsDetailsContract {
    interface View extends BaseView {

        void setDetailView(ContentCmsInfoEntry entry);

    }


    interface Presenter extends BasePresenter<NewCmsDetailsContract.View> {

        void getDetailData(boolean isVideo, long cmsId);

        void getContentsRead(long cmsId, long seconds, int locationType);
    }
}
