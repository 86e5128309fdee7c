/*
 * Fetches one page of sub-replies under the reply whose id is pid. The response goes to the view
 * together with the page and size that were requested. Both outcomes end the view's loading state,
 * and the error path then reports a network error.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.SubCommentContract;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;

public class SubCommentPresenter extends ReplyOperationPresenter<SubCommentContract.View> implements SubCommentContract.IPresenter {


    @Override
    public void getSubReplyList(long pid, int page, int size) {
        TopicRequestManager.getTopicSubReplyList(pid, page, size, (SubReplyResponse response) -> {
            mView.afterRequest();
            mView.onGetSubReplyList(response, page, size);
        }, throwable -> {
            mView.afterRequest();
            mView.onNetError();
        });
    }
}
