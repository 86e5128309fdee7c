/*
 * Extends the reply operations with paged loading of root comments by topic, page, page size and
 * sort order. The view also receives three kinds of update: a refresh of one root reply, a like
 * change on one sub-reply, and a new sub-reply list.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;

public interface RootCommentContract {
    interface View extends ReplyOperationContract.View {
        void getRootCommentsSucceed(boolean isRefresh, ReplyResponse response);

        void onNotifyRefreshRootReply(long rootReplyId);

        void onSubReplyLikeUpdate(long subReplyId, int like);

        void onSubReplyUpdate(SubReplyResponse subReplies);
    }

    interface IPresenter extends ReplyOperationContract.IPresenter {

        void getRootComments(long topicId, int page, int pageSize, String orderBy);
    }
}
