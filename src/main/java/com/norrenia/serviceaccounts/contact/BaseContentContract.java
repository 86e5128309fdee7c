/*
 * Topic list contract that adds a fetch by integer longitude and latitude to the shared topic
 * operations. The view has two success overloads; one adds an isCache flag to tell cached results
 * from fresh ones.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;

public interface BaseContentContract {

    interface View extends TopicOperationContact.View {
        void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics);

        void onBatchQueryComplete();

        void getTopicListSucceed(int page, BaseListResponse<AllRecommendResponse.Commend> topics, boolean isCache);
    }

    interface IPresenter extends TopicOperationContact.IPresenter {
        void getTopicList(int longitude, int latitude);
    }
}
