/*
 * Pairs a presenter that loads a column's live-type contents, and a vod column together with a
 * chat content item, with a view that gets each result through its own success callback.
 */
package com.norrenia.cms.ui.fragment.tv.linyi.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.List;

public interface TVContract {

    interface Presenter extends BasePresenter<View> {
        void getContent(long columnId);

        void getVodColumnAndChatContent(long columnId);
    }

    interface View extends BaseView {
        /**
         * liveData is null when the component lookup for the entries fails.
         */
        void getContentSucceed(List<ContentCmsEntry> entrys, List<ContentCmsInfoEntry.LiveBean> liveData);

        void getVodColumnAndChatContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsInfoEntry
                contentCmsInfoEntry);

    }
}
