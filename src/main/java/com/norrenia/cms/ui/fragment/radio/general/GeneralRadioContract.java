/*
 * Pairs a general radio screen's view with its presenter. Each presenter request is answered
 * through the view callback of the matching name, and the presenter reports fallback values there
 * instead of separate error callbacks.
 */
package com.norrenia.cms.ui.fragment.radio.general;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.util.List;

public interface GeneralRadioContract {
    interface View extends BaseView {

        void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> lives);

        void getVodColumnAndChatContentSucceed(ColumnCmsEntry column, ContentCmsInfoEntry chatContent);

        /**
         * Returns the content that was passed to getChatContent unchanged. chatContent is null
         * when the request fails.
         */
        void getChatContentSucceed(ContentCmsEntry content, ContentCmsInfoEntry chatContent);
    }

    interface Presenter extends BasePresenter<View> {
        void getContentAndLiveUrl(long columnId);

        /**
         * 获取点播栏目和聊天栏目内容
         */
        void getVodColumnAndChatContent(long vodColumnId);

        /**
         * The content argument is not used in the request; it is only passed through to the view
         * callback.
         */
        void getChatContent(ContentCmsEntry content, String chatContentId);
    }
}
