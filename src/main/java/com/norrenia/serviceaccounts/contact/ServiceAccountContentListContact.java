/*
 * Combines the shared topic operations with two groups of calls. The first is paged topics of a
 * column, plus requestAttachments over a from-to range of loaded topics. Their signatures match
 * ChildContentListContract. The second is the column, follow and announcement calls, whose
 * signatures match NestContentListContract, including the view callbacks of both.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

import java.util.List;

public interface ServiceAccountContentListContact {

    interface View extends TopicOperationContact.View {

        void onGetTopicsSuccess(AllRecommendResponse topics, int page);

        void requestTopicMessageComplete();

        void onGetColumnSuccess(ColumnResponse response);

        void onFollowComplete(long columnId, boolean isCansel, NoBodyResponse body);

        void onGetAnnouncementComplete(AnnouncementResponse response);
    }

    interface IPresenter extends TopicOperationContact.IPresenter {

        void getTopicList(long columnId, int page, int pageSize, String orderBy);

        void requestAttachments(List<AllRecommendResponse.Commend> topics, int from, int to);

        void getColumnById(long columnId);

        void followColumn(long columnId, boolean isCansel);

        void getAnnouncementByColumnId(long columnId);
    }
}
