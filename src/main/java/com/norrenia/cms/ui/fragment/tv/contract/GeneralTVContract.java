/*
 * Declares the pair of interfaces for a TV screen that loads live channels, a chat content item
 * and a related on-demand column. The presenter requests the data and answers through the matching
 * view callbacks. Each presenter method has one success callback on the view.
 */
package com.norrenia.cms.ui.fragment.tv.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.List;

public interface GeneralTVContract {
    interface Presenter extends BasePresenter<GeneralTVContract.View> {
        void getContent(long columnId);
        void getChat(ContentCmsEntry content,String contentId);
        void getVodColumnAndChatContent(long columnId);

    }
    interface View extends BaseView {
        /**
         * liveList can be null when the live component lookup fails, while contents still arrive.
         */
        void getContentSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> liveList);
        void getChatSuccessed(ContentCmsEntry content, ContentCmsInfoEntry chatContent);
        void getVodColumnAndChatContentSucceed(ColumnCmsEntry column, ContentCmsInfoEntry chatContent);
    }
}
