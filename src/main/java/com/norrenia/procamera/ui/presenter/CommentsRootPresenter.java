/*
 * Drives the main comment screen: loading root comments and the sub-comments under one of them,
 * posting a comment or reply, liking, unliking and deleting. Both loads compose the cache
 * transformer with a key made of the id followed by the paging map's text. The write actions send
 * one uncached request each and pass the server's string reply to the view. addComments is the
 * only method with a body, built as JSON by setRequestBody. Every observer runs the base error
 * handling before calling the view's onError.
 */
package com.norrenia.procamera.ui.presenter;

import android.util.Log;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.AddCommentsEntity;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.CommentsRootContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentsRootPresenter extends BaseMvpPresenter<CommentsRootContract.View> implements CommentsRootContract.Presenter {
    @Override
    public void getRootComments(long id, Map<String, Object> map) {
        // Key example: item 300 with {page=1} gives "300{page=1}", so each page of each item has
        // its own key.
        ProcameraApiHelper.getCommentsApi().getRootComments(id, map)

                .compose(CacheTransformer.transformerAddParam(id + map.toString(), CommentsBaseEntry.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommentsBaseEntry>() {
                    @Override
                    protected void onSuccess(CommentsBaseEntry commentsBaseEntry) {
                        mView.getRootComments(commentsBaseEntry);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void getSubComments(long comment_id, Map<String, Object> map) {
        // Keyed the same way but by comment_id, e.g. 57 and {page=2} give "57{page=2}"; the keys
        // of root and sub loads are built alike and differ only by the ids and maps given.
        ProcameraApiHelper.getCommentsApi().getSubComments(comment_id, map)
                .compose(CacheTransformer.transformerAddParam(comment_id + map.toString(), CommentsSubEntry.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CommentsSubEntry>() {
                    @Override
                    protected void onSuccess(CommentsSubEntry commentsSubEntry) {
                        // comment_id is passed to the view with the result, so each reply carries
                        // the id it was requested for, even when several sub-comment loads
                        // overlap.
                        mView.getSubComments(comment_id, commentsSubEntry);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void addComments(long id, String text, long ref_comment_id) {
        // Text and the answered comment's id go into the body; id stays a separate request
        // argument.
        AddCommentsEntity addCommentsEntity = new AddCommentsEntity();
        addCommentsEntity.setText(text);
        addCommentsEntity.setRef_comment_id(ref_comment_id);
        // The body is built first, then the request is sent; the reply string is not parsed here.
        ProcameraApiHelper.getCommentsApi().addComments(id, setRequestBody(addCommentsEntity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String info) {
                        mView.addComments(info);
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
        // Like by comment id only; no body and no cache key.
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
        // Cancel-like counterpart; the reply goes to cancleCommentLike on the view.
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
        // Deletion forwards both ids unchanged, id first.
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
                        mView.onError(ex);
                    }
                });
    }

    //封装通用请求提
    protected RequestBody setRequestBody(AddCommentsEntity addCommentsEntity) {
        // Gson serializes the entity, and the JSON is logged under "TAG" and sent as a UTF-8
        // application/json body.
        String json = new Gson().toJson(addCommentsEntity);
        Log.d("TAG", "参数：" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
