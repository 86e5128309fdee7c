/*
 * Loads one page of topics for a column and then batch-fetches attachment and follow data for
 * those topics. getTopicList starts the loading state and sends size, page and orderby as query
 * parameters. On success it starts requestAttachments before handing the response to the view.
 * requestAttachments stores images and follow states in the shared caches and then tells the view
 * to refresh. Both requests are registered through addDispose, so destroy() can cancel them.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ChildContentListContract;
import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChildContentListPresenter extends TopicOperationPresenter<ChildContentListContract.View> implements ChildContentListContract.IPresenter {

    @Inject
    public ChildContentListPresenter() {
    }

    @Override
    public void getTopicList(final long columnId, final int page, int size, String orderby) {
        // The loading state begins here and is ended by afterRequest in both the success and the
        // error callback.
        mView.beforeRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("size", size);
        map.put("page", page);
        map.put("orderby", orderby);
        addDispose(TopicRequestManager.getTopicListByColumnId(columnId, map,
                response -> {
                    // afterRequest runs first on both paths, so the loading state ends whether or
                    // not any data arrived.
                    mView.afterRequest();
                    if (response != null && response.getData() != null) {
                        // Attachment lookup is keyed to the same page and page size used for the
                        // list.
                        requestAttachments(response.getData(), page, size);
                    }
                    // Called even when the response or its data is null, so the view has to cope
                    // with a null response.
                    mView.onGetTopicsSuccess(response, page);
                }, (Throwable e) -> {
                    // On failure the view gets only onNetError; no attachment query is made.
                    mView.afterRequest();
                    mView.onNetError();
                }));
    }

    @Override
    public void requestAttachments(final List<AllRecommendResponse.Commend> data, int page, int size) {
        addDispose(QueryBatchManager.getTopicMessage(data, page, size, message -> {
            // Images and follow states are copied into the shared caches before the view is
            // notified, so the view reads fresh cache data when it redraws.
            AttachmentCacheManager.cacheAttachment(message.getImages());
            UserStateCacheManager.cacheFollowed(message.getFollow());
            message.clear();
            mView.requestTopicMessageComplete();
        }));
    }
}
