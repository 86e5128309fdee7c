/*
 * Declares the view and presenter sides for posting a comment, liking or unliking one, and
 * deleting one. Each presenter call has a matching view callback that receives the server's
 * string, and onError receives failures.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

public interface CmsCommentsInfoBasicContract {
    interface View extends BaseView{

        void onError(ApiException apiException);
        void addComments(String json);
        void setCommentLike(String message);
        void cancleCommentLike(String message);
        void deleteComment(String message);

    }

    interface Presenter extends BasePresenter<View>{
        void addComments(long resourceId,String content, long target_id);
        void setCommentLike(long comment_id );
        void cancleCommentLike(long comment_id );
        void deleteComment(long comment_id,long resourceId);

    }

}
