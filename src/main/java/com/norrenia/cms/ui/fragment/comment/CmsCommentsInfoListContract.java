/*
 * Defines the contract between the reply-list screen and its presenter. Each of the presenter's
 * four requests has a view callback with the same name that receives the server's result. onError
 * receives the failure from any of them.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.cms.entity.CommentsInfoReplyBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface CmsCommentsInfoListContract {
    interface View extends BaseView {

        void getCommentInfoReply(CommentsInfoReplyBean data);

        void setCommentLike(String data);

        void cancleCommentLike(String data);

        void deleteComment(String data);

        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * params carries the paging keys; the list fragment supplies "page" and "size".
         */
        void getCommentInfoReply(long id, Map<String, Object> params);

        void setCommentLike(long id);

        void cancleCommentLike(long id);

        void deleteComment(long id, long commentId);

    }
}
