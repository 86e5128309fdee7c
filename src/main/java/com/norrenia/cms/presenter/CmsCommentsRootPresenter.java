/*
 * Presenter for a content item's comment thread. It loads root comments and the replies under a
 * root, posts new comments, likes and unlikes comments, and deletes comments through CmsApi. Each
 * call composes the API observable with Transformer.switchSchedulers and subscribes a
 * CommonObserver that forwards the result to mView. On error, the observer first runs the base
 * handling and then calls mView.onError. The two reads also pass through CacheTransformer, keyed
 * by an id plus the text of the params map; the four write calls are not cached.
 */
package com.norrenia.cms.presenter;

import android.util.Log;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.contract.CmsCommentsRootContract;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.AddCommentsEntity;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CmsCommentsRootPresenter extends BaseMvpPresenter<CmsCommentsRootContract.View> implements CmsCommentsRootContract.Presenter {
    @Override
    public void getRootComments(long contentId, Map<String, Object> params) {
        CmsApi.getInstance()
                .getRootComments(contentId, params)
                .compose(CacheTransformer.<CommentsBaseEntry>transformerAddParam(contentId + params.toString(), CommentsBaseEntry.class))
                .compose(Transformer.<CommentsBaseEntry>switchSchedulers())
                .subscribe(new CommonObserver<CommentsBaseEntry>() {
                    @Override
                    protected void onSuccess(CommentsBaseEntry result) {
                        mView.getRootComments(result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        // super.onError keeps the base observer's own error handling before the
                        // view sees the error.
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    @Override
    public void getSubComments(long rootId, Map<String, Object> params) {
        CmsApi.getInstance()
                .getSubComments(rootId, params)
                .compose(CacheTransformer.<CommentsSubEntry>transformerAddParam(rootId + params.toString(), CommentsSubEntry.class))
                .compose(Transformer.<CommentsSubEntry>switchSchedulers())
                .subscribe(new CommonObserver<CommentsSubEntry>() {
                    @Override
                    protected void onSuccess(CommentsSubEntry result) {
                        // rootId is passed back so the view knows which root comment these replies
                        // belong to.
                        mView.getSubComments(rootId, result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    @Override
    public void addComments(long contentId, String comments, long rootId) {
        AddCommentsEntity addCommentsEntity = new AddCommentsEntity();
        addCommentsEntity.setText(comments);
        // rootId is sent as ref_comment_id, linking the new comment to the comment it replies to.
        addCommentsEntity.setRef_comment_id(rootId);
        // setRequestBody serializes the entity to JSON, and contentId goes to the endpoint
        // alongside it.
        CmsApi.getInstance().addComments(contentId, setRequestBody(addCommentsEntity))
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.addComments(result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    @Override
    public void setCommentLike(long commentId) {
        CmsApi.getInstance().setCommentLike(commentId)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // The view receives the raw response string, which is not parsed here.
                        mView.setCommentLike(result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });

    }

    @Override
    public void cancleCommentLike(long commentId) {
        CmsApi.getInstance().cancleCommentLike(commentId)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.cancleCommentLike(result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    @Override
    public void deleteComment(long contentId, long commentId) {
        // Deletes through the deleteMyCmsComments endpoint, keyed by the comment id alone.
        CmsApi.getInstance().deleteMyCmsComments(commentId).
                compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        mView.deleteComment(result);
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    /**
     * Serializes the entity with a new Gson instance on each call and logs the resulting JSON at
     * debug level before wrapping it.
     */
    protected RequestBody setRequestBody(AddCommentsEntity parames) {
        String paramsStr =new Gson().toJson(parames);
        Log.d("TAG", "参数："+paramsStr);
        // This RequestBody.create overload encodes the string with the charset named in the media
        // type, which here is UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
    }

}
