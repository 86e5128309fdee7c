/*
 * Lists the user's collected topics page by page. getTopicList passes the page to the view first.
 * If the page has entries, it then starts a batch query whose images and follow states go into the
 * shared caches before the view is told to refresh. The loading state ends on both success and
 * error.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;

import javax.inject.Inject;

public class CollectListPresenter extends BaseContentPresenter {

    @Inject
    public CollectListPresenter() {
    }

    @Override
    public void getTopicList(final int page, int size) {
        addDispose(TopicRequestManager.getCollects(page, size,
                response -> {
                    // The view gets the page before any attachment data exists;
                    // onBatchQueryComplete tells it later when to redraw.
                    mView.getTopicListSucceed(page, response);
                    // A null or empty page skips the batch query, so onBatchQueryComplete is
                    // called only when there were topics.
                    if (response != null && !response.isDataEmpty()) {
                        QueryBatchManager.getTopicMessage(response.getData(), page, size, message -> {
                            AttachmentCacheManager.cacheAttachment(message.getImages());
                            UserStateCacheManager.cacheFollowed(message.getFollow());
                            message.clear();
                            mView.onBatchQueryComplete();
                        });
                    }
                    // Runs straight after the batch query is started, not after it finishes.
                    mView.afterRequest();
                }, throwable -> {
                    // On error the view shows the network error first and then leaves the loading
                    // state.
                    mView.onNetError();
                    mView.afterRequest();
                }
        ));
    }
}
