/*
 * Defines the two sides of the radio screen. The presenter loads data for a column id and reports
 * each result to the view through the matching success callback.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.List;

public interface RadioContract {
    /**
     * Each method receives the result of the presenter request with the corresponding name.
     */
    interface View extends BaseView {
        void getContentSucceed(List<ContentCmsEntry> contents);
        void getChatContentSucceed(ContentCmsInfoEntry chatContent);
        void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> liveBeans);
        void getVodColumnAndChatContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsInfoEntry chatContent);
    }

    interface Presenter extends BasePresenter<RadioContract.View> {
        void getContent(long columnId);
        void getChatContent(long columnId);
        void getVodColumnAndChatContent(long columnId);
        void getContentAndLiveUrl(long columnId);
    }
}
