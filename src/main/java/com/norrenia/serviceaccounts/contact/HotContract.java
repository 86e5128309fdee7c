/*
 * Hot topics contract that adds three things to the shared topic operations: topic paging, choice
 * columns that can be followed, and an announcement banner. getHotTopics is deprecated.
 * getTopicsByColumnId is the paged fetch with a sort order, and onGetTopicByColumnId receives its
 * page and page size.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.RecommendResponse;

import java.util.List;

public interface HotContract {

    interface View extends TopicOperationContact.View {
        void onGetTopicsSuccess(RecommendResponse topics, int page, int pageSize);

        void onGetTopicByColumnId(AllRecommendResponse topics, int page, int pageSize);

        void onBatchQueryComplete();

        void onColumnUpdate(ChoiceColumnResponse response);

        void onFollowColumnComplete(long columnId, int position, boolean follow, NoBodyResponse body);


        void onGetChoiceColumns(List<ChoiceColumnResponse> columns);

        /**
         * Banner images and announcement entries arrive together in one callback.
         */
        void onGetAnnouncementComplete(List<BannerItem> images, List<AnnouncementResponse.Announcement> announcements);

        void showOrHideAnnouncementBanner(boolean isShow);
    }

    interface IPresenter extends TopicOperationContact.IPresenter {
        @Deprecated
        void getHotTopics(int page, int pageSize);

        void getTopicsByColumnId(long columnId, int page, int pageSize, String order);

        /**
         * Takes an int column id, a long follow state and an isRestore flag. The matching view
         * callback, onFollowColumnComplete, reports a long column id, the list position and a
         * boolean follow.
         */
        void followColumn(int columnId, long followState, boolean isRestore);

        void getChoiceColumns();


        void getAnnouncements();
    }
}
