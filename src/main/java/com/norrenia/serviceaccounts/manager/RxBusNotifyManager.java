/*
 * Broadcasts change events on the app-wide RxBus. Column, topic and reply changes are posted as
 * fresh data fetched from the server; the topic and reply fetches wait 500 ms first. Reply
 * deletions, like changes, author follow changes, root-reply refreshes and thread deletions are
 * posted as Intents, whose action names the event and whose extras carry the ids. Subscribers tell
 * events apart by the posted type or by the Intent action.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Intent;

import com.norrenia.core.rx.RxBus;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RxBusNotifyManager {

    public static final String DELETE_REPLY = "DELETE_REPLY";
    public static final String REFRESH_ROOT_REPLY = "REFRESH_ROOT_REPLY";
    public static final String ACTION_REPLY_LIKE_CHANGED = "ACTION_REPLY_LIKE_CHANGED";
    /**
     * Extra key for the int like action carried by ACTION_REPLY_LIKE_CHANGED intents.
     */
    public static final String REPLY_LIKE_INT = "REPLY_LIKE_BOOLEAN";
    public static final String DELETE_THREAD = "DELETE_THREAD";
    /**
     * Shared extra key for the single id in the Intent events below; reply deletion uses its own
     * rootReplyId and replyId keys instead.
     */
    public static final String LONG_KEY_ID = "LONG_KEY_ID";

    public static void notifyColumnChanged(long columnId){
        ColumnRequestManager.getColumnById(columnId, (ColumnResponse columnResponse) -> {
            // Nothing is posted if the column request fails; the error is only printed.
            RxBus.getInstance().post(columnResponse);
        },Throwable::printStackTrace);
    }

    public static void notifyTopicChanged(long topicId){
        // The fetch starts after a 500 ms timer, and a failed fetch posts nothing.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            TopicRequestManager.getTopic(topicId, commend ->
                RxBus.getInstance().post(commend), Throwable::printStackTrace);
        });
    }

    public static void notifyReplyChanged(long rootReplyId){
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribe(aLong -> {
                // Requests the root reply's sub-reply list with arguments 1 and 20 and posts the
                // response as is.
                TopicRequestManager.getTopicSubReplyList(rootReplyId, 1, 20, replyResponse ->
                                RxBus.getInstance().post(replyResponse),
                        Throwable::printStackTrace);
            });
    }

    public static void notifyReplyDeleted(long rootReplyId, long replyId){
        RxBus.getInstance().post(new Intent()
            .setAction(DELETE_REPLY)
            .putExtra("rootReplyId", rootReplyId)
            .putExtra("replyId", replyId));
    }

    public static void notifyRefreshRootReply(long id){
        RxBus.getInstance().post(new Intent()
            .setAction(REFRESH_ROOT_REPLY)
            .putExtra(LONG_KEY_ID, id));
    }

    public static void notifyReplyLikeChanged(long id, int action){
        RxBus.getInstance().post(new Intent()
            .setAction(ACTION_REPLY_LIKE_CHANGED)
            .putExtra(LONG_KEY_ID, id)
            .putExtra(REPLY_LIKE_INT, action));
    }

    public static void notifyAuthorFollowChanged(long id){
        RxBus.getInstance().post(new Intent()
            .setAction("com.ds.app.util.IntentConstants_UPDTA_ATTEION")
            .putExtra(LONG_KEY_ID, id));
    }

    public static void notifyThreadDeleted(long id){
        RxBus.getInstance().post(new Intent()
            .setAction(DELETE_THREAD)
            .putExtra(LONG_KEY_ID, id));
    }



}
