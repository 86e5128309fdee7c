/*
 * Turns taps on topic list items into network requests and view callbacks for likes, collects,
 * follows, replies, shares, deletes and navigation. checkOnclickEvent is the entry point: it
 * checks login for the type code, then dispatches to the request methods below. Each request
 * method shows the server message when the error code is nonzero, reports to mView on success, and
 * calls onNetError when the request fails. The constructor also subscribes to RxBus, so topic
 * updates and the update, follow and delete broadcasts from elsewhere reach the same view.
 * Subscriptions passed to addDispose go into the disposable list that the injectors fill in.
 */
package com.norrenia.serviceaccounts.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.widget.ConfirmDialog;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.contact.TopicOperationContact;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.ServiceAccountManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.request.Address;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.requestmanager.PortalRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.Reply;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicOperationPresenter<V extends TopicOperationContact.View> extends BasePresenter<V>
        implements TopicOperationContact.IPresenter {
    /**
     * Both bus subscriptions are registered during construction, and the factory runs the
     * constructor before it injects the disposable list.
     */
    @Inject
    public TopicOperationPresenter() {
        // Every Commend posted on the bus is forwarded to the view as a topic update. subscribeOn
        // only picks the thread where the subscription is made, not the thread posts are delivered
        // on.
        addDispose(RxBus.getInstance().toObserverable(AllRecommendResponse.Commend.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(commend -> mView.onTopicUpdate(commend)));

        // Intents are matched by their action string, and any other action is ignored. Both
        // id-bearing actions read LONG_KEY_ID, which defaults to 0 when the extra is absent.
        addDispose(RxBus.getInstance().toObserverable(Intent.class)
                .subscribe(intent -> {
                    if ("UPDATE_TOPIC_SUCCESS".equals(intent.getAction())) {
                        mView.onReceivedRxEvent();
                    } else if ("com.ds.app.util.IntentConstants_UPDTA_ATTEION".equals(intent.getAction())) {
                        mView.onNotifyFollowAuthorChanged(intent.getLongExtra("LONG_KEY_ID", 0));
                    } else if ("DELETE_THREAD".equals(intent.getAction())) {
                        mView.onDeleteSucceed(intent.getLongExtra("LONG_KEY_ID", 0));
                    }
                }));
    }

    @Override
    public void topicLike(int position, long topicId) {
        // The like request carries the request IP from the current host setting along with the
        // topic id.
        Address address = new Address();
        address.setIpAddress(ServiceAccountManager.getInstance().getHost().getRequestIp());
        addDispose(TopicRequestManager.topicLike(topicId, address, messageResponse -> {
                    // A nonzero error means the server refused. Its message is toasted and the
                    // view is not told of any change.
                    if (messageResponse.getError() != 0) {
                        mView.toastMessage(messageResponse.getMessage());
                    } else {
                        mView.notifyTopicLikeComplete(position, topicId, true, messageResponse);
                    }
                },
                throwable -> mView.onNetError()));
    }

    @Override
    public void cancelTopicLike(long id, int position) {
        // The success callback passes the same true flag as topicLike, so the callback alone does
        // not say which way the like went.
        addDispose(TopicRequestManager.cancelTopicLike(id, messageResponse -> {
            if (messageResponse.getError() != 0) {
                mView.toastMessage(messageResponse.getMessage());
            } else {
                mView.notifyTopicLikeComplete(position, id, true, messageResponse);
            }
        }, throwable -> mView.onNetError()));
    }

    @Override
    public void topicCollect(int position, long topicId, boolean collected) {
        // collected is the wanted new state, since checkOnclickEvent passes the inverse of
        // isCollect. The toast is shown only when collecting, never when uncollecting.
        addDispose(TopicRequestManager.topicCollect(topicId, collected, messageResponse -> {
                    if (messageResponse.getError() != 0) {
                        mView.toastMessage(messageResponse.getMessage());
                    } else {
                        if (collected) {
                            mView.toastMessage("收藏成功");
                        }
                        mView.notifyTopicCollectComplete(position, topicId, true, messageResponse);
                    }
                },
                throwable -> mView.onNetError()));
    }

    @Override
    public void followAuthor(int position, long userId, boolean isFollow) {
        addDispose(PortalRequestManager.followUser(userId, isFollow,
                messageResponse -> {
                    if (messageResponse.getError() != 0) {
                        mView.toastMessage(messageResponse.getMessage());
                    } else {
                        // The cache is set from isFollow, the state the request asked for, so view and
                        // cache stay in step with each other after every success.
                        UserStateCacheManager.cacheFollowed(userId, isFollow);
                        mView.onFollowAuthorComplete(isFollow, position, userId);
                    }
                },
                throwable -> mView.onNetError()));
    }

    @Override
    public void checkOnclickEvent(int type, int position, AllRecommendResponse.Commend commend) {
        // typeCheckLogin is consulted before the null check, so it runs even when commend is null.
        if (!OnOperationListener.typeCheckLogin(type)) {
            return;
        }

        if (commend == null) {
            return;
        }
        if (type == 3) {
            // On the LUZHOU build with no logged-in user, the like is kept only locally and no
            // request is sent. A boolean in SPUtils, keyed by the topic id as a string, is
            // flipped: id 42 is stored under "42" and goes from false to true on the first tap.
            // The view is told in both cases.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                if (!SPUtils.get(commend.getId() + "", false)) {
                    SPUtils.put(commend.getId() + "", true);
                    mView.notifyTopicLikeComplete(position, commend.getId(), true, null);
                } else {
                    SPUtils.put(commend.getId() + "", false);
                    mView.notifyTopicLikeComplete(position, commend.getId(), true, null);
                }
                return;
            }
            // An attitude of 1 counts as already liked, so the tap cancels the like. Any other
            // value sends a like.
            if (commend.getAttitude() == 1) {
                cancelTopicLike(commend.getId(), position);
            } else {
                topicLike(position, commend.getId());
            }
        } else if (type == 1) {
            topicCollect(position, commend.getId(), !commend.isCollect());
        } else if (type == 6) {
            // The follow target is the inverse of the cached follow state, which is the same cache
            // that followAuthor writes back on success.
            followAuthor(position, commend.getAuthorId(), !UserStateCacheManager.isFollowed(commend.getAuthorId()));
        } else if (type == 4) {
            mView.onReply(commend.getId(), position);
        }else if (type == 2) {
            mView.onShare(commend.getId(), position);
        }  else if (type == 7) {
            // Type 7 acts only on the first of the recent replies. A null or empty list does
            // nothing.
            List<Reply> replies = commend.getRecentReplies();
            if (replies != null && replies.size() > 0) {
                Reply reply = replies.get(0);
                // This is the same local toggle as for type 3, but it is keyed by the reply id.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                    if (!SPUtils.get(reply.getId() + "", false)) {
                        SPUtils.put(reply.getId() + "", true);
                        mView.onReplyLikeOperationComplete(position, commend.getId(), reply.getId());
                    } else {
                        SPUtils.put(reply.getId() + "", false);
                        mView.onReplyLikeOperationComplete(position, commend.getId(), reply.getId());
                    }
                    return;
                }
                // Attitudes other than 0 and 1 send no request.
                if (reply.getAttitude() == 0) {
                    replyLike(position, commend.getId(), reply.getId());
                } else if (reply.getAttitude() == 1) {
                    cancelReplyLike(position, commend.getId(), reply.getId());
                }
            }
        } else if (type == 8) {
            // The delete request runs only after the user confirms the dialog, which is shown on
            // the top activity's fragment manager.
            ConfirmDialog dialog = new ConfirmDialog("确定要删除此内容吗?");
            dialog.setOnDeleteSureClick(() -> deleteTopic(commend.getId()));
            dialog.show(CoreApp.getInstance().getTopActivity().getSupportFragmentManager(), "");
        } else if (type == 10) {
            IntentUtil.gotoPersonHomeAct(CoreApp.getAppInstance(), commend.getAuthorId());
        } else if (type == 11) {//进入栏目
            // Resolves the service-accounts module through ModuleContext and opens the content
            // list for the commend's column on the top activity.
            ModuleContext.getInstance().getServiceInstanceByType(IServiceAccountsService.class)
                    .navigationContentListActivity(CoreApp.getInstance().getTopActivity(), commend.getColumnId());
        }

    }

    @Override
    public void publishReply(long threadId, PublishReply reply) {
        // beforeRequest and afterRequest bracket the call, and afterRequest runs on both the
        // success path and the error path.
        mView.beforeRequest();
        TopicRequestManager.postTopicReply(threadId, reply, responsStr -> {
            mView.afterRequest();
            // An empty body counts as a network error.
            if (TextUtils.isEmpty(responsStr)) {
                mView.onNetError();
            } else {
                // A body that parses as a JSON object is a failure, and its message is toasted,
                // with a default. A body that does not parse is taken as the new reply's id, so
                // "1234" becomes 1234L. A body that is neither makes parseLong throw
                // NumberFormatException.
                try {
                    JSONObject jsonObject = new JSONObject(responsStr);
                    mView.toastMessage(jsonObject.optString("message", "评论失败"));
                } catch (JSONException e) {
                    mView.onPublishReplyComplete(Long.parseLong(responsStr), threadId, reply);
                }
            }
        }, throwable -> {
            mView.afterRequest();
            mView.toastMessage(throwable.getMessage());
        });
    }

    @Override
    public void replyLike(int position, long threadId, long replyId) {
        // On success the position and both ids go back to the view so it can find the reply.
        TopicRequestManager.replyLike(replyId, messageResponse -> {
            if (messageResponse.getError() != 0) {
                mView.toastMessage(messageResponse.getMessage());
            } else {
                mView.onReplyLikeOperationComplete(position, threadId, replyId);
            }
        }, throwable -> mView.onNetError());
    }

    @Override
    public void cancelReplyLike(int position, long threadId, long replyId) {
        TopicRequestManager.cancelReplyLike(replyId, messageResponse -> {
            if (messageResponse.getError() != 0) {
                mView.toastMessage(messageResponse.getMessage());
            } else {
                mView.onReplyLikeOperationComplete(position, threadId, replyId);
            }
        }, throwable -> mView.onNetError());
    }

    @Override
    public void deleteTopic(long threadId) {
        // On success the deletion is broadcast through RxBusNotifyManager rather than reported to
        // mView. Only a failure reaches the view directly.
        TopicRequestManager.deleteTopic(threadId, responseBody -> RxBusNotifyManager.notifyThreadDeleted(threadId),
                throwable -> mView.onNetError());
    }

    @Override
    public boolean isNeedCheck(long columnId) {
        // Returns false when the column is not in ColumnCacheManager, so an uncached column is
        // treated as needing no check.
        ColumnResponse columnResponse = ColumnCacheManager.findColumn(columnId);
        if (columnResponse != null) {
            return columnResponse.isCheck();
        }
        return false;
    }
}
