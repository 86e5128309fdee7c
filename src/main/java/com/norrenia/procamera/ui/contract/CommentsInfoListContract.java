/*
 * Contract for a comment's reply list: the Presenter fetches replies by commentId and can delete,
 * like or unlike. Each result returns to the View callback of the same name, and failures go to
 * onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.CommentsInfoReplyBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface CommentsInfoListContract {

    interface View extends BaseView {
        void getCommentInfoReply(CommentsInfoReplyBean bean);
        void deleteComment(String message);
        void setCommentLike(String tip);
        void cancleCommentLike(String tip);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The params map carries request options beside the fixed commentId, and the whole reply
         * payload arrives as one CommentsInfoReplyBean.
         */
        void getCommentInfoReply(long commentId, Map<String, Object> params);

        void deleteComment(long commentId, long userId);

        void setCommentLike(long commentId);

        void cancleCommentLike(long commentId);
    }
}
