/*
 * Backs a single column's page. It loads a column by id, follows or unfollows that column, and
 * fetches the column's announcements, passing each result to mView. Every request is handed to
 * addDispose. Dagger creates it through the @Inject no-argument constructor.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.NestContentListContract;
import com.norrenia.serviceaccounts.net.requestmanager.AnnouncementRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.ColumnRequestManager;
import com.norrenia.serviceaccounts.net.requestmanager.UserRequestManager;

import javax.inject.Inject;

public class NestContentListPresenter extends BasePresenter<NestContentListContract.View> implements NestContentListContract.IPresenter {

    @Inject
    public NestContentListPresenter() {
    }

    @Override
    public void getColumnById(long columnId) {
        // afterRequest runs on both success and error, though this method never calls
        // beforeRequest itself.
        addDispose(ColumnRequestManager.getColumnById(columnId, respone -> {
            mView.afterRequest();
            mView.onGetColumnSuccess(respone);
        }, e -> {
            mView.afterRequest();
            mView.onNetError();
        }));
    }

    @Override
    public void followColumn(long columnId, boolean isFollowed) {
        addDispose(UserRequestManager.followColumn(columnId, isFollowed, response -> {
            // A nonzero error shows the server message and skips onFollowComplete. On success a
            // toast appears only when following; unfollowing reports completion without a message.
            if (response.getError() != 0) {
                mView.toastMessage(response.getMessage());
            } else {
                if (isFollowed) {
                    mView.toastMessage("关注成功");
                }
                mView.onFollowComplete(columnId, true, response);
            }
        }, e -> {
            mView.onNetError();
        }));
    }

    @Override
    public void getAnnouncementByColumnId(long columnId) {
        // The response goes to the view unchecked, even when it is null or empty, and errors are
        // ignored.
        addDispose(AnnouncementRequestManager.getAnnouncements(columnId, responses -> {
            mView.onGetAnnouncementComplete(responses);
        }, e -> {}));
    }
}
