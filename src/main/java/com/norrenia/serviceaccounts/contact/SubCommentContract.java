/*
 * Adds sub-reply paging to the reply operations. The request pages by an int lastId and a page
 * size, while the view's result callback receives a page and a page size.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.SubReplyResponse;

public interface SubCommentContract {
    interface View extends ReplyOperationContract.View {
        void onGetSubReplyList(SubReplyResponse response, int page, int pageSize);

    }

    interface IPresenter extends ReplyOperationContract.IPresenter {
        void getSubReplyList(long topicId, int lastId, int pageSize);
    }
}
