/*
 * Loads a topic's first-level replies, removing official replies, and relays RxBus events about
 * sub-replies, reply likes and root-reply refreshes to the view. The bus subscriptions are opened
 * in the constructor, and they and the list request are all passed to addDispose. The lambdas read
 * mView only when an event arrives.
 */
package com.norrenia.serviceaccounts.presenter;

import android.content.Intent;

import com.norrenia.core.rx.RxBus;
import com.norrenia.serviceaccounts.contact.RootCommentContract;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;

import javax.inject.Inject;

public class RootCommentPresenter extends ReplyOperationPresenter<RootCommentContract.View> implements RootCommentContract.IPresenter{

    @Inject
    public RootCommentPresenter() {
        this.addDispose(RxBus.getInstance().toObserverable(SubReplyResponse.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.onSubReplyUpdate(response)));
        this.addDispose(RxBus.getInstance().toObserverable(Intent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if("ACTION_REPLY_LIKE_CHANGED".equals(intent.getAction())){
                        // Missing extras fall back to -1 for both the reply id and the like value.
                        long replyId = intent.getLongExtra("LONG_KEY_ID", -1);
                        int like = intent.getIntExtra("REPLY_LIKE_BOOLEAN",-1);
                        mView.onSubReplyLikeUpdate(replyId,like);
                    }else if("REFRESH_ROOT_REPLY".equals(intent.getAction())){
                        // Other Intent actions on the bus are ignored.
                        mView.onNotifyRefreshRootReply(intent.getLongExtra("LONG_KEY_ID", -1));
                    }
                }));
    }

    @Override
    public void getRootComments(long topicId, int page, int size, String orderBy) {
        addDispose(TopicRequestManager.getTopicReplyList(topicId, page, size, 0, orderBy, replies -> {
            if (replies != null && !replies.isDataEmpty()){
                // Official replies are removed through the iterator so the list can be changed
                // while it is walked; a null or empty result goes to the view as it is.
                for (Iterator<ReplyResponse.Reply> iterator = replies.getData().iterator(); iterator.hasNext();){
                    if (iterator.next().isOfficial()){
                        iterator.remove();
                    }
                }
            }
            // The first argument is true only for page 1, so the view can tell the first page from
            // later ones.
            mView.getRootCommentsSucceed(page == 1, replies);
        }, throwable -> mView.onNetError()));
    }

}
