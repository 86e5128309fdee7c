/*
 * Fetches the user's revelation list, one revelation by id, and component details for a request
 * body, handing each result to the view. The list and single-item calls go through the cache
 * transformer, keyed by their arguments, before the scheduler switch. The components call skips
 * the cache. Every method builds and subscribes its chain per call and reports through the
 * inherited mView.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.contract.MyRevelationContract;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.MyRevalationInfoBean;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

import okhttp3.RequestBody;

public class MyRevelationPresenter extends BaseMvpPresenter<MyRevelationContract.View> implements MyRevelationContract.Presenter {

    @Override
    public void getMyRevelation(Map<String, Object> map) {
        // The cache key is map.toString(), so the map must be non-null; maps whose entries print
        // the same text share one cached list.
        CmsApi.getInstance().getMyRevelation(map)
                .compose(CacheTransformer.transformerAddParam("" + map.toString(), MyRevalationListBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MyRevalationListBean>() {
                    @Override
                    protected void onSuccess(MyRevalationListBean data) {
                        mView.getMyRevelation(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getMyRevelationInfo(long id) {
        // The id alone, turned into text, is the cache key: id 42 gives "42".
        CmsApi.getInstance().getMyRevelationInfo(id)
                .compose(CacheTransformer.transformerAddParam("" + id, MyRevalationInfoBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<MyRevalationInfoBean>() {
                    @Override
                    protected void onSuccess(MyRevalationInfoBean data) {
                        mView.getMyRevelationInfo(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getComponentsDeatails(RequestBody requestBody) {
        // The request body is sent as given, and the chain has no cache step.
        CmsApi.getInstance()
                .getComponentsDeatails(requestBody)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ComponentsBaseBean>() {

                    @Override
                    protected void onSuccess(ComponentsBaseBean data) {
                        mView.getComponentsDeatails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures here go only to the base observer; the view's onError is never
                        // called for this request.
                        super.onError(e);
                    }
                });
    }
}
