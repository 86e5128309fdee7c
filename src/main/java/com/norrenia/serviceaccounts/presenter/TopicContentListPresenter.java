/*
 * Pages through the topics listed under one topic id, then enriches each page. Each getTopicList
 * call sends size, page and the stored topicId as query options and hands the response to the
 * view. When the page has data, a batch query runs, and its images and follow states are cached
 * before the view is told to redraw.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TopicContentListPresenter extends BaseContentPresenter {

    /**
     * Set this through setTopicId before calling getTopicList, because until then it is 0.
     */
    private long topicId;

    @Inject
    public TopicContentListPresenter() {}

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public void getTopicList(int page, int size) {

        mView.beforeRequest();
        Map<String, Object> options = new HashMap<>();
        options.put("size", size);
        options.put("page", page);
        options.put("topic", topicId);
        addDispose(TopicRequestManager.getTopicListByColumnId(0L, options, response -> {
            mView.getTopicListSucceed(page, response);

            // A null or empty page skips the batch query, so onBatchQueryComplete is not called
            // for it.
            if (response != null && !response.isDataEmpty()) {
                QueryBatchManager.getTopicMessage(response.getData(), page, size, message -> {
                    AttachmentCacheManager.cacheAttachment(message.getImages());
                    UserStateCacheManager.cacheFollowed(message.getFollow());
                    //  cache 都设置以后再更新媒体区域和点赞评论
                    message.clear();
                    mView.onBatchQueryComplete();
                });
            }

            // This runs once the batch query has been started, not after it completes, so the
            // loading state can end before onBatchQueryComplete.
            mView.afterRequest();
        }, e -> {
            mView.onNetError();
            mView.afterRequest();
        }));

    }

}
