/*
 * Topic list under a parent column, fetched by page, page size and sort type. requestAttachments
 * works on a from-to range of topics already loaded. The view also has a
 * requestTopicMessageComplete callback.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;

import java.util.List;

public interface ChildContentListContract {
    interface View extends TopicOperationContact.View {

        void onGetTopicsSuccess(AllRecommendResponse topics, int page);

        void requestTopicMessageComplete();
    }

    interface IPresenter extends TopicOperationContact.IPresenter {

        void getTopicList(long parentColumnId, int page, int pageSize, String sortType);

        void requestAttachments(List<AllRecommendResponse.Commend> topics, int from, int to);
    }
}
