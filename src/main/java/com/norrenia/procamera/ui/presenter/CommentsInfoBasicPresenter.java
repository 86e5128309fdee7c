/*
 * Sends the write actions for one comment screen: posting a comment or reply, liking and unliking
 * a comment, and deleting one. Each method makes a single request, applies the scheduler switch,
 * and reports the server's string reply to the view method of the same name. Failures pass through
 * the base observer's error handling and then to the view's onError. Only addComments sends a
 * body, the JSON built by setRequestBody, and no call in this class composes the cache
 * transformer.
 */
package com.norrenia.procamera.ui.presenter;

import android.util.Log;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.AddCommentsEntity;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.CommentsInfoBasicContract;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentsInfoBasicPresenter extends BaseMvpPresenter<CommentsInfoBasicContract.View> implements CommentsInfoBasicContract.Presenter {

    @Override
    public void addComments(long id, String text, long ref_comment_id) {
        // The entity carries the text and the id of the comment being answered; both go into the
        // JSON body, while id travels only as a request argument.
        AddCommentsEntity addCommentsEntity = new AddCommentsEntity();
        addCommentsEntity.setText(text);
        addCommentsEntity.setRef_comment_id(ref_comment_id);
        // The body is built before the call is made, so serialization happens on the calling
        // thread.
        ProcameraApiHelper.getCommentsApi().addComments(id, setRequestBody(addCommentsEntity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String info) {
                        mView.addComments(info);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Base handling runs first, then the view is told.
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    @Override
    public void setCommentLike(long commentId) {
        // Liking needs only the comment id; there is no body and no cache key.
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
        // Counterpart of setCommentLike using the cancel call; the reply reaches the view through
        // cancleCommentLike.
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
        // Both ids are forwarded in the order given, id first, then commentId.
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
        // The entity is serialized by Gson, and the JSON is logged under "TAG" before being
        // wrapped as a UTF-8 application/json body.
        String json = new Gson().toJson(addCommentsEntity);
        Log.d("TAG", "参数：" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
