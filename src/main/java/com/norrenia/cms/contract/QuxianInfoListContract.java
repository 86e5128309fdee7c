/*
 * MVP contract for the district home page. The Presenter loads a notice list and a paged content
 * list, and both succeed into separate View callbacks.
 */
package com.norrenia.cms.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import java.util.List;

/**
 * 区县首页：通知与分页列表(失败走 BaseView.getDataFailed)。
 */
public interface QuxianInfoListContract {

    interface View extends BaseView {
        void getNoticeDataSucceed(List<ContentCmsEntry> list);
        /**
         * isFirstPage tells the view whether to replace the list or append to it.
         */
        void getDataSucceed(List<ContentCmsEntry> list, boolean isFirstPage);
    }

    interface Presenter extends BasePresenter<View> {
        void getNoticeData(long id);
        /**
         * page and size are passed in explicitly, so the caller manages paging.
         */
        void getData(long id, int page, int size);
    }
}
