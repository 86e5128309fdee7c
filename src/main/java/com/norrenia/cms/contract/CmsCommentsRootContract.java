/*
 * MVP contract for a content item's comment thread. The Presenter accepts requests to load root
 * comments and their replies, post, like, unlike and delete. Each result goes to the View callback
 * of the same name, and failures go to onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import java.util.Map;

/**
 * 内容的一级评论与其回复：取列表、发表、点赞/取消、删除。
 */
public interface CmsCommentsRootContract {

    interface View extends BaseView {
        void getRootComments(CommentsBaseEntry data);
        /**
         * rootId is passed back with the replies so the view can attach them to the right root
         * comment.
         */
        void getSubComments(long rootId, CommentsSubEntry data);
        void addComments(String result);
        void setCommentLike(String result);
        void cancleCommentLike(String result);
        void deleteComment(String result);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * params holds the query values for the root-comment request, for example paging.
         */
        void getRootComments(long contentId, Map<String, Object> params);
        void getSubComments(long rootId, Map<String, Object> params);
        void addComments(long contentId, String comments, long rootId);
        void setCommentLike(long commentId);
        void cancleCommentLike(long commentId);
        /**
         * Both the content id and the comment id are needed to delete a comment.
         */
        void deleteComment(long contentId, long commentId);
    }
}
