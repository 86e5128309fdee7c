/*
 * Shared reply operations for comment screens: publishing, deleting, liking and reporting replies,
 * plus replying to a comment.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.request.PublishReply;

public interface ReplyOperationContract {
    interface View extends IBaseView {

        void onPublishReplyComplete(long topicId, long replyId, PublishReply reply);
        void onDeleteReply(long replyId, boolean isSubReply);
        void onLikeOperationComplete(int type, long replyId);
        void onReport(int type, long replyId, long authorId);
        //回复评论
        void onPingLunReply(long replyId, long byWhoreplied);
    }

    interface IPresenter {

        void publishReply(long topicId, PublishReply reply);
        boolean isNeedCheck(long replyId);

        /**
         * Takes a tapped row's position and an operation id, together with the reply type, topic
         * id and app id.
         */
        void checkOnclickEvent(int adapterPosition, int id, int replyType, long topicId, long appId);

        /**
         * Liking and cancelling a like are separate requests. Each takes the same type and reply
         * id parameters as onLikeOperationComplete.
         */
        void replyLike(int type, long replyId);
        void cancelReplyLike(int type, long replyId);

    }
}
