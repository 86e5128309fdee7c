/*
 * Presenter for live room lists. It loads a normal list and a recommended list, each cached under
 * a key taken from its parameter map. Both results go to mView.getLiveServiceListData, so the view
 * shows either kind through one method. Failures are tagged with code 1 for the normal list and
 * code 2 for the recommended one.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.live.SearchLiveData;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceListContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class LiveServiceListPresenter extends BaseMvpPresenter<LiveServiceListContract.View> implements LiveServiceListContract.Presenter {

    @Override
    public void getLiveServiceListData(Map<String,Object> params) {
        LiveApiHelper.getLiveApi().getLiveServiceListData(params)
                .compose(CacheTransformer.transformerAddParam(params.toString(),SearchLiveData.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SearchLiveData>() {
                    @Override
                    protected void onSuccess(SearchLiveData data) {
                        mView.getLiveServiceListData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1,e);
                    }
                });
    }

    @Override
    public void getLiveServiceRecommendListData(Map<String, Object> params) {
        LiveApiHelper.getLiveApi().getLiveServiceRecommendListData(params)
                .compose(CacheTransformer.transformerAddParam(params.toString(),SearchLiveData.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SearchLiveData>() {
                    @Override
                    protected void onSuccess(SearchLiveData data) {
                        // The recommended results go to the same view method as the normal list,
                        // so the view cannot tell them apart on success.
                        mView.getLiveServiceListData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Code 2 is the only way the view can tell a failed recommended-list
                        // request from a failed normal one.
                        mView.onError(2,e);
                    }
                });
    }
}
