/*
 * Contract for a column page: loading the column by id, following or unfollowing it, and loading
 * its announcements. onFollowComplete carries the same column id and isCansel pair that
 * followColumn takes, plus the response body.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

public interface NestContentListContract {
    interface View extends IBaseView {
        void onGetColumnSuccess(ColumnResponse response);

        void onFollowComplete(long columnId, boolean isCansel, NoBodyResponse body);

        void onGetAnnouncementComplete(AnnouncementResponse response);
    }

    interface IPresenter {
        void getColumnById(long columnId);

        void followColumn(long columnId, boolean isCansel);

        void getAnnouncementByColumnId(long columnId);
    }
}
