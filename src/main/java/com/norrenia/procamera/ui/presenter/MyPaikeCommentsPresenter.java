/*
 * Loads the current user's own comments page by page and deletes one on request, passing each
 * result to the view. The load composes the cache transformer keyed by the request map's text, and
 * the delete sends an uncached request whose string reply goes to the view. In both methods errors
 * run the base observer's handling before the view's onError.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.MyPaikeCommentsContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class MyPaikeCommentsPresenter extends BaseMvpPresenter<MyPaikeCommentsContract.View> implements MyPaikeCommentsContract.Presenter {

    @Override
    public void getMyComments(Map<String, Object> map) {
        ProcameraApiHelper.getCommentsApi().getMyComments(map)
                .compose(CacheTransformer.transformerAddParam(""+map.toString(), MyCommentsBaseBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MyCommentsBaseBean>() {
                    @Override
                    protected void onSuccess(MyCommentsBaseBean commentsBaseBean) {
                        // The bean is delivered whole to the view.
                        mView.getMyComments(commentsBaseBean);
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
        // Both ids are forwarded as given; the list is not reloaded here after deletion.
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
                        // Base handling runs first, then the view receives the ApiException.
                        mView.onError(ex);
                    }
                });
    }



}
