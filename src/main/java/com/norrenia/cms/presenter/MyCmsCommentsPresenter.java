/*
 * Loads the user's own CMS comments and deletes one comment by id, passing each result or failure
 * to the attached view. Each call builds a one-shot request chain from the CmsApi singleton and
 * subscribes to it with a CommonObserver. Callbacks reach the screen through the inherited mView,
 * so a view must be attached before either method is called.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.contract.MyCmsCommentsContract;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class MyCmsCommentsPresenter extends BaseMvpPresenter<MyCmsCommentsContract.View> implements MyCmsCommentsContract.Presenter {
    @Override
    public void getMyComments(Map<String, Object> map) {
        // The map's toString() text is the cache key, so the map must be non-null; a single-entry
        // map {page=1} gives the key "{page=1}", and each page gets its own cached entry.
        CmsApi.getInstance()
                .getMyCmsComments(map)
                .compose(CacheTransformer.transformerAddParam("" + map.toString(), MyCommentsBaseBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MyCommentsBaseBean>() {
                    @Override
                    protected void onSuccess(MyCommentsBaseBean data) {
                        mView.getMyComments(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Base observer handling runs first, and then the view receives the same
                        // exception.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void deleteMyComments(long id) {
        // Deletion has no cache step, so every call goes to the server; the returned string is
        // handed to the view unchanged.
        CmsApi.getInstance()
                .deleteMyCmsComments(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        mView.deleteMyComments(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
