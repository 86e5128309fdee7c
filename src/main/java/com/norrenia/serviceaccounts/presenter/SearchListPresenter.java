/*
 * Runs a topic search using the keyword and order stored by setKeyword. For a non-empty page it
 * then starts a batch query that caches attachments and follow states. setKeyword must be called
 * before getTopicList, or the search runs with a null keyword and order 0.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;

import javax.inject.Inject;

public class SearchListPresenter extends BaseContentPresenter {
    private String keyword;
    /**
     * Stays 0 until setKeyword supplies a value.
     */
    private int order = 0;

    @Inject
    public SearchListPresenter() {
        super();
    }

    public void setKeyword(String keyword,int order) {
        this.keyword = keyword;
        this.order = order;
    }

    @Override
    public void getTopicList(int page, int size) {
        mView.beforeRequest();
        addDispose(TopicRequestManager.search(keyword, page, size,order, response -> {
            // The list reaches the view before the batch query starts, so the extra data arrives
            // later through onBatchQueryComplete.
            mView.getTopicListSucceed(page, response, true);
            // The batch query's disposable is tracked with addDispose.
            if (response != null && !response.isDataEmpty())
                addDispose(QueryBatchManager.getTopicMessage(response.getData(), page, size, message -> {
                    AttachmentCacheManager.cacheAttachment(message.getImages());
                    UserStateCacheManager.cacheFollowed(message.getFollow());
                    // The message is cleared once its images and follow states are cached, then
                    // the view is told to refresh.
                    message.clear();
                    mView.onBatchQueryComplete();
                }));
            // afterRequest is called right after the batch query starts, so it can come before
            // onBatchQueryComplete.
            mView.afterRequest();
        }, e -> {
            mView.onNetError();
            mView.afterRequest();
        }));
    }
}
