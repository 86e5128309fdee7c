/*
 * Sends comment requests to the server (fetch a comment's replies, like, unlike, delete) and hands
 * each result or error to the attached view held in the inherited mView. Every method takes an
 * observable from the CmsCommentApi singleton, applies switchSchedulers, and subscribes a
 * CommonObserver whose onSuccess forwards to the view method of the same name. Every onError runs
 * the observer's own handling first and then passes the exception to mView.onError. Only the reply
 * fetch is routed through the cache transformer; the like, unlike and delete calls always hit the
 * request path uncached.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.cms.api.CmsCommentApi;
import com.norrenia.cms.entity.CommentsInfoReplyBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class CmsCommentsInfoListPresenter extends BaseMvpPresenter<CmsCommentsInfoListContract.View> implements CmsCommentsInfoListContract.Presenter {
    @Override
    public void getCommentInfoReply(long commentId, Map<String, Object> map) {
        // The cache key is the comment id joined to the map's string form, so id 42 with {page=1}
        // gives "42{page=1}". The same entries listed in a different iteration order give a
        // different key, and a null map throws before any request is built.
        CmsCommentApi.getInstance().getCommentInfoReply(commentId,map)
                .compose(CacheTransformer.<CommentsInfoReplyBean>transformerAddParam(commentId+map.toString(),CommentsInfoReplyBean.class))
                .compose(Transformer.<CommentsInfoReplyBean>switchSchedulers())
                .subscribe(new CommonObserver<CommentsInfoReplyBean>() {
                    @Override
                    protected void onSuccess(CommentsInfoReplyBean commentsInfoReplyBean) {
                        mView.getCommentInfoReply(commentsInfoReplyBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The superclass handling runs before the view is told, so the view's
                        // error callback always comes second.
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void setCommentLike(long commentId) {
        // The response string is passed to the view unchanged, with no cache step.
        CmsCommentApi.getInstance().setCommentLike(commentId)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.setCommentLike(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void cancleCommentLike(long commentId) {
        CmsCommentApi.getInstance().cancleCommentLike(commentId)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.cancleCommentLike(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void deleteComment(long commentId, long rid) {
        // Both the comment id and rid are forwarded as given, and the returned string goes
        // straight to the view's deleteComment.
        CmsCommentApi.getInstance().deleteComment(commentId,rid)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.deleteComment(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }
}
