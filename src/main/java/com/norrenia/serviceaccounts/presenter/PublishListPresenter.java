/*
 * Loads, page by page, the topics that one user has published. It compares userId with
 * AppUserManager to choose between the current user's own endpoint and the general per-user one.
 * After a page arrives, a batch query caches its images and follow states and then tells the view
 * it has finished. Call setUserId before getTopicList, because userId starts at 0.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 个人发布的主题
 */

public class PublishListPresenter extends BaseContentPresenter {

    private long userId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Inject
    public PublishListPresenter(){}


    @Override
    public void getTopicList(int page, int size) {
        mView.beforeRequest();
        Consumer successConsumer = (Consumer<BaseListResponse>) response -> {
            // A null response skips both the view update and the batch query, but afterRequest
            // still runs.
            if(response != null){
                mView.getTopicListSucceed(page, response);
                QueryBatchManager.getTopicMessage(response.getData(), page, size, topicListMessage -> {
                    AttachmentCacheManager.cacheAttachment(topicListMessage.getImages());
                    UserStateCacheManager.cacheFollowed(topicListMessage.getFollow());
                    topicListMessage.clear();
                    mView.onBatchQueryComplete();
                });
            }
            mView.afterRequest();
        };

        Consumer<Throwable> errorConsumer = e -> {
            mView.onNetError();
            mView.afterRequest();
        };

        // isSameId picks the endpoint. Both requests sort by "post_time" and share the same two
        // callbacks.
        boolean myPubulish = AppUserManager.getInstance().isSameId(userId);
        if(myPubulish){
            addDispose(TopicRequestManager.getMyPublishList(page, size, "post_time", successConsumer, errorConsumer));
        }else{
            addDispose(TopicRequestManager.getUserPublishList(userId,page, size, "post_time", successConsumer, errorConsumer));
        }
    }



}
