/*
 * Contract for acting on comments: adding, deleting, liking and unliking. Each Presenter action
 * takes numeric ids, while its same-named View callback receives only a String, and any failure
 * goes to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

public interface CommentsInfoBasicContract {

    interface View extends BaseView {
        void addComments(String id);
        void deleteComment(String message);
        void setCommentLike(String id);
        void cancleCommentLike(String id);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Callers supply contentId, message and parentId together, and the View learns the outcome
         * only as a String id in addComments.
         */
        void addComments(long contentId, String message, long parentId);
        void deleteComment(long commentId, long userId);
        void setCommentLike(long commentId);
        void cancleCommentLike(long commentId);
    }
}
