/*
 * Defines the view and presenter contract for the recommended column. The presenter loads paged
 * content within a start and end time, the column's floating info, and a preload of the next page.
 * The view gets each list page with a first-page flag, a component-update notice, and the column
 * info together with a top entry.
 */
package com.norrenia.cms.ui.fragment.recommend;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

/**
 * Describe: 推荐专栏MVP
 */
public interface RecommendContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Page and size choose the slice of content, while timeStart and timeEnd are the same
         * range that autoPreLoadNexPage receives.
         */
        void getData(long columnId, int page, int size, long timeStart, long timeEnd);
        void getFloatColumnContent(long columnId);
        /**
         * Loads the next page ahead of time for the given column and publish-time range.
         */
        void autoPreLoadNexPage(long columnId, long timeStart, long timeEnd);
    }

    interface View extends BaseView {
        //列表数据请求成功
        void getDataSucceed(List<ContentCmsEntry> contentCmsEntryList, boolean isFirstPage);
        //专栏组件更新
        void getComponentSucceed();
        //获取专栏悬浮信息成功
        void getColumnContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsEntry top);
    }
}
