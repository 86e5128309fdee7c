/*
 * Declares what can be done to topics and their replies: liking, collecting, following authors,
 * publishing replies, sharing and deleting. IPresenter holds the requests and View holds the
 * matching completion callbacks, and many of both carry a list position alongside topic or reply
 * ids. View extends IBaseView, while IPresenter extends no base interface. isNeedCheck answers a
 * yes/no question for a topic id, and checkOnclickEvent takes a position, an int type and the
 * topic item.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

public interface TopicOperationContact {
    interface View extends IBaseView {

        void onTopicUpdate(AllRecommendResponse.Commend commend);

        void onReply(long topic, int position);

        void onReplyLikeOperationComplete(int position, long replyId, long replyClickCount);

        void onShare(long topicId, int position);

        void onPublishReplyComplete(long item, long replyId, PublishReply reply);

        void onFollowAuthorComplete(boolean isCancel, int position, long topicId);

        void onNotifyFollowAuthorChanged(long authorId);

        void onReceivedRxEvent();

        void onDeleteSucceed(long topicId);

        void notifyTopicCollectComplete(int position, long topicId, boolean isCancel, NoBodyResponse response);

        void notifyTopicLikeComplete(int position, long topicId, boolean isCancel, NoBodyResponse response);
    }

    interface IPresenter {
        void topicLike(int position, long topicId);

        /**
         * Argument order here is topicId then position, the reverse of topicLike. A long id cannot
         * go into the int slot, so swapping the two fails to compile.
         */
        void cancelTopicLike(long topicId ,int position);

        void deleteTopic(long topicId);

        void followAuthor(int position, long authorId, boolean isFollow);

        void publishReply(long topicId, PublishReply reply);

        void replyLike(int position, long replyId, long replyClickCount);

        void cancelReplyLike(int position, long topicId, long replyId);

        void topicCollect(int position, long topicId, boolean isCancel);

        boolean isNeedCheck(long tipicId);

        void checkOnclickEvent(int position, int type, AllRecommendResponse.Commend commend);
}


}
