/*
 * Shared logic for topic detail screens: loading a topic, deleting it, collecting, liking,
 * following its author and posting replies. getTopic stores the loaded topic in mCommend, and
 * topicCollect, topicLike, isNeedCheck and getColumnId read it, so getTopic must finish first.
 * Each action sends a request and reports to the attached view. A nonzero error code gets a toast
 * of the server's message; success gets a completion callback. On success the collect and like
 * actions also update mCommend to match. The office-reply flag is held for callers and is not read
 * by any request here.
 */
package com.norrenia.serviceaccounts.presenter;

import android.text.TextUtils;

import com.norrenia.serviceaccounts.contact.ContentDetailContract;
import com.norrenia.serviceaccounts.manager.AttachmentCacheManager;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.ServiceAccountManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.request.Address;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.requestmanager.PortalRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.QueryBatchManager;
import com.norrenia.serviceaccounts.net.requestmanager.RequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * V is the concrete detail view; subclasses such as CircleDetailPresenter only fix it.
 */
public abstract class ContentDetailPresenter<V extends ContentDetailContract.View> extends BasePresenter<V> implements ContentDetailContract.IPresenter {

    /**
     * The topic last loaded by getTopic. The collect and like toggles are decided from its flags
     * and written back to it on success.
     */
    private AllRecommendResponse.Commend mCommend;
    /**
     * Set and read only through its accessors; no request in this class looks at it.
     */
    private boolean mOfficeReply = false;

    @Override
    public void getTopic(long threadId) {
        // Records a view of the topic before fetching it; that call's outcome is not waited for.
        TopicRequestManager.postTopicView(threadId);
        TopicRequestManager.getTopic(threadId, commend -> {
            mCommend = commend;
            // The batch query runs only when the topic's attachments are not already cached, so
            // reopening a cached topic skips it.
            if (!AttachmentCacheManager.isContain(commend.getAttachments())) {
                List<AllRecommendResponse.Commend> commends = new ArrayList<>();
                commends.add(commend);
                // The single topic is wrapped in a one-item list and queried as page 1 of size 1,
                // which fits the list form the batch query takes.
                QueryBatchManager.getTopicMessage(commends, 1, 1, message -> {
                    AttachmentCacheManager.cacheAttachment(message.getImages());
                    UserStateCacheManager.cacheFollowed(message.getFollow());
                    mView.onBatchQueryComplete();
                });
            }
            // Called right after the batch query is started, so the view can show the topic before
            // its attachments arrive and then get onBatchQueryComplete.
            mView.onGetTopicComplete(commend, "");
        }, throwable -> {
            throwable.printStackTrace();
            mView.onNetError();
        });
    }

    @Override
    public void delete(long threadId) {
        RequestManager.getHttpComponent().getTopicApis()
                .deleteSelfTopic(threadId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // Other subscribers hear about the deletion through the bus before the
                        // view is told it succeeded.
                        RxBusNotifyManager.notifyThreadDeleted(threadId);
                        mView.deleteSucceed();
                    }
                });
    }

    @Override
    public void topicCollect(final long threadId) {
        // The flag from before the request is kept so that its inverse is sent. For example, a
        // collected topic (true) sends false and is stored as false on success.
        final boolean isCollect = mCommend.isCollect();
        addDispose(TopicRequestManager.topicCollect(threadId, !isCollect,
                response -> {
                    // A nonzero error code shows the server's message and leaves mCommend's
                    // collect flag as it was.
                    if (response.getError() != 0) {
                        mView.toastMessage(response.getMessage());
                    } else {
                        if (mCommend != null) {
                            mCommend.setCollect(!isCollect);
                        }
                        mView.notifyTopicCollectComplete(threadId, !isCollect);
                    }
                }, throwable -> mView.onNetError()));
    }

    @Override
    public void topicLike(long threadId) {
        // An attitude of 0 sends a like, which sets it to 1 on success. A value of 1 sends a
        // cancel, which sets it back to 0. Any other value sends nothing.
        int topicLike = mCommend.getAttitude();
        if (topicLike == 0) {
            likeTopic(threadId, topicLike);
        } else if (topicLike == 1) {
            cancelTopicLike(threadId, topicLike);
        }
    }

    @Override
    public void followAuthor(final long userId, boolean flag) {
        addDispose(PortalRequestManager.followUser(userId, flag,
                response -> {
                    // On a server error the follow cache is left unchanged and only the message is
                    // shown.
                    if (response.getError() != 0) {
                        mView.toastMessage(response.getMessage());
                    } else {
                        // The cached follow state is set from flag, so the cache and the view
                        // follow the requested value.
                        UserStateCacheManager.cacheFollowed(userId, flag);
                        mView.onFollowAuthorComplete(flag, userId);
                    }
                }, throwable -> mView.onNetError()));
    }

    @Override
    public void publishReply(final long threadId, final PublishReply reply) {
        // The loading state begins here; every path of both callbacks ends it with afterRequest.
        mView.beforeRequest();
        TopicRequestManager.postTopicReply(threadId, reply, content -> {
            mView.afterRequest();
            // An empty or null body counts as a network error.
            if (TextUtils.isEmpty(content)) {
                mView.onNetError();
            } else {
                try {
                    // A body that parses as a JSON object is a server message and is toasted
                    // instead of being treated as a new reply.
                    JSONObject json = new JSONObject(content);
                    // If the object has no message key, getString throws JSONException and the
                    // body falls through to the id parsing below.
                    mView.toastMessage(json.getString("message"));
                } catch (JSONException e) {
                    // Not a JSON error body: the response is the new comment id
                    long topic_comment_id;
                    try {
                        // A body of "12345" gives comment id 12345. A body that is neither JSON
                        // nor a long is reported through onNetError, and the early return stops
                        // onPublishReplyComplete.
                        topic_comment_id = Long.parseLong(content);
                    } catch (NumberFormatException nfe) {
                        mView.onNetError();
                        return;
                    }
                    mView.onPublishReplyComplete(topic_comment_id, threadId, reply);
                }
            }
        }, throwable -> {
            mView.afterRequest();
            // A transport failure toasts the throwable's message instead of calling onNetError.
            mView.toastMessage(throwable.getMessage());
        });
    }

    private void likeTopic(final long threadId, int topicLike) {
        Address address = new Address();
        // The like is sent with an Address that carries the request IP of the
        // ServiceAccountManager host.
        address.setIpAddress(ServiceAccountManager.getInstance().getHost().getRequestIp());
        addDispose(TopicRequestManager.topicLike(threadId, address, new Consumer<NoBodyResponse>() {
            @Override
            public void accept(NoBodyResponse response) throws Exception {
                if (response.getError() != 0) {
                    mView.toastMessage(response.getMessage());
                } else {
                    if (mCommend != null) {
                        // On success the stored topic becomes liked (1), so the next topicLike
                        // call sends a cancel.
                        mCommend.setAttitude(1);
                    }
                    mView.notifyTopicLikeComplete(threadId, 1);
                }
            }
        }, throwable -> mView.onNetError()));
    }

    private void cancelTopicLike(final long threadId, int topicLike) {
        addDispose(TopicRequestManager.cancelTopicLike(threadId,
                response -> {
                    if (response.getError() != 0) {
                        mView.toastMessage(response.getMessage());
                    } else {
                        if (mCommend != null) {
                            // Set back to 0, so the next topicLike call sends a like again.
                            mCommend.setAttitude(0);
                        }
                        mView.notifyTopicLikeComplete(threadId, 0);
                    }
                }, throwable -> mView.onNetError()));
    }

    /**
     * Returns the cached column's check flag for the given columnId. It returns false when no
     * topic is loaded or when ColumnCacheManager does not hold that column.
     */
    public boolean isNeedCheck(long columnId) {
        if (mCommend != null) {
            ColumnResponse column = ColumnCacheManager.findColumn(columnId);
            if (column != null) {
                return column.isCheck();
            }
        }
        return false;
    }

    /**
     * Returns -1 until getTopic has stored a topic.
     */
    public long getColumnId() {
        if (mCommend != null) {
            return mCommend.getColumnId();
        }
        return -1;
    }

    public void setOfficeReply(boolean isOfficeReply) {
        mOfficeReply = isOfficeReply;
    }

    public boolean isOfficeReply() {
        return mOfficeReply;
    }
}
