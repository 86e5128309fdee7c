/*
 * Sends the comment actions of the comment-detail screen to the server and passes each result to
 * the attached view. Every public method starts a call on the CmsCommentApi singleton and applies
 * Transformer.switchSchedulers to it. On success it forwards the String response to the view
 * method of the same name. On failure it first lets CommonObserver's own onError run, then hands
 * the ApiException to mView.onError. Only addComments sends a body, which setRequestBody
 * serialises to JSON.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.util.Log;

import com.norrenia.cms.api.CmsCommentApi;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.AddCommentsEntity;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CmsCommentsInfoBasicPresenter extends BaseMvpPresenter<CmsCommentsInfoBasicContract.View>
        implements CmsCommentsInfoBasicContract.Presenter {
    @Override
    public void addComments(long id, String text, long ref_comment_id) {
        AddCommentsEntity entity=new AddCommentsEntity();
        entity.setText(text);
        entity.setRef_comment_id(ref_comment_id);
        CmsCommentApi.getInstance().addComments(id,setRequestBody(entity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.addComments(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The base observer's handling runs first, and the view is told afterwards
                        // so it can reset its own state.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
    @Override
    public void setCommentLike(long id) {
        CmsCommentApi.getInstance().setCommentLike(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.setCommentLike(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void cancleCommentLike(long id) {
        CmsCommentApi.getInstance().cancleCommentLike(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.cancleCommentLike(data);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void deleteComment(long id,long commentId) {
        CmsCommentApi.getInstance().deleteComment(id,commentId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.deleteComment(data);
                    }
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });

    }

    /**
     * Serialises obj with a new Gson instance and logs the JSON at debug level under tag "TAG". It
     * then wraps the JSON in a request body typed application/json with UTF-8 charset. The JSON
     * fields are whatever AddCommentsEntity declares.
     */
    protected RequestBody setRequestBody(AddCommentsEntity obj){
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        Log.d("TAG","参数："+json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
