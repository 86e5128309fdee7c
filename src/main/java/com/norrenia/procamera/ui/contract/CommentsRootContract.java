/*
 * Contract for the root comments of a piece of content and the sub-comments under each, plus
 * adding, deleting, liking and unliking. Each Presenter request has a View callback of the same
 * name, and all failures share one onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface CommentsRootContract {

    interface View extends BaseView {
        void getRootComments(CommentsBaseEntry bean);

        /**
         * Unlike the other callbacks, this one also receives a comment id, so a result can be
         * matched to the root comment it was requested for.
         */
        void getSubComments(long commetId, CommentsSubEntry entry);

        void addComments(String tip);

        void deleteComment(String message);

        void setCommentLike(String id);

        void cancleCommentLike(String id);

        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getRootComments(long contentId, Map<String, Object> params);

        /**
         * Keyed by a comment id rather than the content id that getRootComments takes.
         */
        void getSubComments(long commentId, Map<String, Object> params);

        void addComments(long contentId, String message, long parentId);

        void deleteComment(long commentId, long userId);

        void setCommentLike(long commentId);

        void cancleCommentLike(long commentId);
    }
}
