/*
 * Contract for one topic's detail screen: loading the topic, replying, collecting, liking,
 * following its author and deleting it. Each presenter request has a view callback for its result.
 * For example, notifyTopicLikeComplete carries an int like state, and onFollowAuthorComplete
 * carries the follow flag and the author id.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;

public interface ContentDetailContract {
    interface View extends IBaseView {
        void onGetTopicComplete(AllRecommendResponse.Commend detail, String error);

        void onPublishReplyComplete(long topicId, long replyId, PublishReply reply);

        void onBatchQueryComplete();

        void notifyTopicCollectComplete(long topicId, boolean collect);

        void notifyTopicLikeComplete(long topicId, int likeState);

        void onFollowAuthorComplete(boolean follow, long authorId);

        void deleteSucceed();
    }

    interface IPresenter {
        void getTopic(long topicId);

        void publishReply(long topicId, PublishReply reply);

        void topicCollect(long topicId);

        void topicLike(long topicId);

        void followAuthor(long authorId, boolean follow);


        void delete(long topicId);
    }
}
