/*
 * Extends the content-detail view and presenter contracts with scoring a topic and loading its
 * CommendLog history, each paired with a succeed callback.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.CommendLog;

import java.util.List;

public interface WenZhengDetailContract {
    interface IPresenter extends ContentDetailContract.IPresenter {

        void score(long topicId, int score);

        void getLog(long topicId);
    }

    interface View extends ContentDetailContract.View {
        void scoreSucceed();

        void getLogSucceed(List<CommendLog> data);
    }
}
