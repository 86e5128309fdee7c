/*
 * Loads the replies under one comment and sends the comment write actions (like, unlike and
 * delete) for that screen. The reply load is the only call that composes the cache transformer,
 * keyed by the comment id followed by the paging map's text. The other three methods send one
 * request, switch schedulers, and give the server's string reply to the matching view method. In
 * each method, errors go through the base observer's handling and then to the view's onError.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.CommentsInfoReplyBean;
import com.norrenia.procamera.ui.contract.CommentsInfoListContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class CommentsInfoListPresenter extends BaseMvpPresenter<CommentsInfoListContract.View> implements CommentsInfoListContract.Presenter {
    @Override
    public void getCommentInfoReply(long commentId, Map<String, Object> map) {
        // Key example: comment 42 with {page=2} gives "42{page=2}". Because the map text follows
        // directly, a different page yields a different key.
        ProcameraApiHelper.getCommentsApi().getCommentInfoReply(commentId, map)
                .compose(CacheTransformer.transformerAddParam(commentId + map.toString(), CommentsInfoReplyBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommentsInfoReplyBean>() {
                    @Override
                    protected void onSuccess(CommentsInfoReplyBean commentsBaseBean) {
                        // The reply bean is passed on whole; paging state, if any, is left to the
                        // view.
                        mView.getCommentInfoReply(commentsBaseBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void setCommentLike(long commentId) {
        // Same like request as the other comment screens, with its reply routed to this view.
        ProcameraApiHelper.getCommentsApi().setCommentLike(commentId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String info) {
                        mView.setCommentLike(info);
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
        // Cancels a like by comment id alone; the server's string goes to cancleCommentLike on the
        // view.
        ProcameraApiHelper.getCommentsApi().cancleCommentLike(commentId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String info) {
                        mView.cancleCommentLike(info);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void deleteComment(long id, long commentId) {
        // Both ids are forwarded unchanged, in the order id, commentId.
        ProcameraApiHelper.getCommentsApi().deleteComment(id, commentId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String info) {
                        mView.deleteComment(info);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // As in every observer here, the base error handling has already run when
                        // the view gets the ApiException.
                        mView.onError(ex);
                    }
                });
    }
}
