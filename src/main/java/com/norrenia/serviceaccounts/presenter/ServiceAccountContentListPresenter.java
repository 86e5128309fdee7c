/*
 * Drives a column's content screen: topic pages for the column, the column's details, its
 * announcements, and following or unfollowing it. A loaded topic page triggers requestAttachments,
 * which caches images and follow states for that page and then tells the view. Every request's
 * disposable is passed to addDispose.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ServiceAccountContentListContact;
import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.AnnouncementRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.UserRequestManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ServiceAccountContentListPresenter extends TopicOperationPresenter<ServiceAccountContentListContact.View> implements ServiceAccountContentListContact.IPresenter {
    @Inject
    public ServiceAccountContentListPresenter() {
    }

    @Override
    public void getTopicList(long columnId, int page, int pageSize, String order) {
        mView.beforeRequest();
        // The query goes out as a map with keys size, page and orderby; the order value is passed
        // on without checks.
        Map<String, Object> params = new HashMap<>();
        params.put("size", pageSize);
        params.put("page", page);
        params.put("orderby", order);
        addDispose(TopicRequestManager.getTopicListByColumnId(columnId, params, allRecommendResponse -> {
            mView.afterRequest();
            if (allRecommendResponse != null && allRecommendResponse.getData() != null) {
                // The batch query starts before onGetTopicsSuccess and finishes on its own,
                // reporting through requestTopicMessageComplete.
                requestAttachments(allRecommendResponse.getData(), page, 1);
            }
            // Called even when the response or its data is null, so the view must handle a null
            // response.
            mView.onGetTopicsSuccess(allRecommendResponse, page);
        }, throwable -> {
            mView.afterRequest();
            mView.onNetError();
        }));
    }

    @Override
    public void getColumnById(long columnId) {
        addDispose(ColumnRequestManager.getColumnById(columnId, columnResponse -> {
            // Both outcomes call afterRequest before the result callback.
            mView.afterRequest();
            mView.onGetColumnSuccess(columnResponse);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.afterRequest();
                mView.onNetError();
            }
        }));
    }

    @Override
    public void requestAttachments(List<AllRecommendResponse.Commend> commends, int page, int pageSize) {
        // The message is cleared once its images and follow states are cached.
        addDispose(QueryBatchManager.getTopicMessage(commends, page, pageSize, batchResultMessage -> {
            AttachmentCacheManager.cacheAttachment(batchResultMessage.getImages());
            UserStateCacheManager.cacheFollowed(batchResultMessage.getFollow());
            batchResultMessage.clear();
            mView.requestTopicMessageComplete();
        }));
    }

    @Override
    public void followColumn(long columnId, boolean state) {
        addDispose(UserRequestManager.followColumn(columnId, state, response -> {
            // A non-zero error shows the server message. On success a toast appears only when
            // following, and onFollowComplete always gets true as its second argument.
            if (response.getError() != 0) {
                mView.toastMessage(response.getMessage());
            } else {
                if (state) mView.toastMessage("关注成功");
                mView.onFollowComplete(columnId, true, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onNetError();
            }
        }));
    }

    @Override
    public void getAnnouncementByColumnId(long columnId) {
        // Failures are dropped without telling the view, which then receives no announcement
        // callback.
        addDispose(AnnouncementRequestManager.getAnnouncements(columnId, announcementResponses -> {
            mView.onGetAnnouncementComplete(announcementResponses);
        }, throwable -> {

        }));
    }
}
