/*
 * Handles liking, unliking, posting, reporting and deleting comment replies, and passes each
 * network result to mView from BasePresenter. checkOnclickEvent routes the taps: it drops actions
 * that typeCheckLogin rejects, then maps each action code to a request or a view callback. For the
 * LUZHOU build with no logged-in user, it keeps the like state in SPUtils and does not call the
 * server. Subclasses such as RootCommentPresenter reuse these operations through the generic view
 * type.
 */
package com.norrenia.serviceaccounts.presenter;

import android.text.TextUtils;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.contact.ReplyOperationContract;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * V lets subclasses bind a more specific view while still calling the shared reply callbacks.
 */
public class ReplyOperationPresenter<V extends ReplyOperationContract.View> extends BasePresenter<V> implements ReplyOperationContract.IPresenter {
    @Inject
    public ReplyOperationPresenter() {
    }

    @Override
    public void replyLike(int position, long replyId) {
        // A non-zero error shows the server message; only error 0 calls onLikeOperationComplete,
        // the same callback unliking uses. Transport failures go to onNetError rather than a
        // toast.
        TopicRequestManager.replyLike(replyId, new Consumer<NoBodyResponse>() {
            @Override
            public void accept(NoBodyResponse response) throws Exception {
                if (response.getError() != 0) {
                    mView.toastMessage(response.getMessage());
                } else {
                    mView.onLikeOperationComplete(position, replyId);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onNetError();
            }
        });
    }

    /**
     * Mirrors replyLike against the unlike endpoint, with the same error handling and the same
     * view callback.
     */
    @Override
    public void cancelReplyLike(int position, long replyId) {
        TopicRequestManager.cancelReplyLike(replyId, new Consumer<NoBodyResponse>() {
            @Override
            public void accept(NoBodyResponse response) throws Exception {
                if (response.getError() != 0) {
                    mView.toastMessage(response.getMessage());
                } else {
                    mView.onLikeOperationComplete(position, replyId);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onNetError();
            }
        });

    }

    @Override
    public void publishReply(long topicId, PublishReply reply) {
        mView.beforeRequest();
        // The result string is read two ways. A JSON object counts as a failure and its "message"
        // is shown, with a fixed fallback text. Any text that is not JSON is parsed as the new
        // reply id, e.g. "12345" throws JSONException and gives id 12345. A NumberFormatException
        // from that parse is not caught here.
        TopicRequestManager.postTopicReply(topicId, reply, new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                mView.afterRequest();
                // An empty result is reported as a network error, not as a failed reply.
                if (TextUtils.isEmpty(result)) {
                    mView.onNetError();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        mView.toastMessage(jsonObject.optString("message", "评论失败"));
                    } catch (JSONException e) {
                        mView.onPublishReplyComplete(Long.parseLong(result), topicId, reply);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.afterRequest();
                mView.toastMessage(throwable.getMessage());
            }
        });
    }

    @Override
    public void checkOnclickEvent(int action, int position, int likeState, long topicId, long replyId) {
        // Actions that typeCheckLogin rejects are ignored with no feedback to the view.
        if (!OnOperationListener.typeCheckLogin(action))
            return;

        if (action == 7) {//点赞回复
            // Local toggle keyed by the reply id as a string: the first tap on reply 42 stores
            // true, the next stores false, and the view is told each time.
            if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()){
                boolean saveClick = SPUtils.get(""+replyId, false);
                if(!saveClick){
                    SPUtils.put(""+replyId, true);
                    this.mView.onLikeOperationComplete(position, replyId);
                }else{
                    SPUtils.put(""+replyId, false);
                    this.mView.onLikeOperationComplete(position, replyId);
                }

                return;
            }

            // likeState 1 is taken as already liked and leads to unliking; any other value sends a
            // like.
            if (likeState == 1) {
                cancelReplyLike(position, replyId);
            } else {
                replyLike(position, replyId);
            }
        } else if (action == 4) {//评论回复
            mView.onPingLunReply(topicId, replyId);
        } else if (action == 5) {//举报
            mView.onReport(position, topicId, replyId);
        }else if(action == 9) {
            // No error consumer is passed here; the view gets only the Boolean that
            // deleteSelfReply hands to this callback.
            TopicRequestManager.deleteSelfReply(replyId, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) throws Exception {
                    mView.onDeleteReply(replyId, success);
                }
            });
        }
    }

    @Override
    public boolean isNeedCheck(long columnId) {
        // A column missing from ColumnCacheManager is treated as not needing review.
        ColumnResponse column = ColumnCacheManager.findColumn(columnId);
        if(column != null){
            return column.isCheck();
        }
        return false;
    }
}
