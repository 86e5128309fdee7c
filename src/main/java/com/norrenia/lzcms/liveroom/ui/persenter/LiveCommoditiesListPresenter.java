package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.norrenia.lzcms.liveroom.ui.contract.LiveCommoditiesListContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the commodity list shown in a live room.
 */
public class LiveCommoditiesListPresenter extends BaseMvpPresenter<LiveCommoditiesListContract.View> implements LiveCommoditiesListContract.Presenter{
    @Override
    public void getCommoditiesListData(String baseUrl, long liveId) {
        // The cache key is url plus live id plus "commodities", one entry per room (url plus live id
        // alone is the room videos' key); the cached type is a List while the observer expects an ArrayList.
        LiveApiHelper.getLiveApi().getCommoditiesListData(baseUrl,liveId)
                .compose(CacheTransformer.transformer(baseUrl + liveId + "commodities", new TypeToken<List<CommodityModel>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<CommodityModel>>() {
                    @Override
                    protected void onSuccess(ArrayList<CommodityModel> data) {
                        mView.getCommoditiesListData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Failures reach the view as code 1.
                        mView.onError(1,e);
                    }
                });

    }
}
