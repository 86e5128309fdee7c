/*
 * Fetches total and today ranking lists for an id and query map from the DangZheng API and hands
 * each list to the view. Both responses are cached as ArrayList<PartyRankDetailsBean>, keyed by
 * the id followed by the map's text, before the scheduler switch. Results and errors go through
 * the inherited mView.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingRankingContract;
import com.norrenia.cms.entity.PartyRankDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyBuildingRankingPresenter extends BaseMvpPresenter<PartyBuildingRankingContract.View> implements PartyBuildingRankingContract.Presenter {
    @Override
    public void getPartyTotalRankListDetails(long id, Map<String, Object> map) {
        // The key is id plus map text, so id 4 with {size=20} gives "4{size=20}"; the TypeToken
        // carries the generic list type for the cached value.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyTotalRankListDetails(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), new TypeToken<ArrayList<PartyRankDetailsBean>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<PartyRankDetailsBean>>() {
                    @Override
                    protected void onSuccess(List<PartyRankDetailsBean> data) {
                        mView.getPartyTotalRankListDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Base handling first, then the view's error callback.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPartyTodayRankListDetails(long id, Map<String, Object> map) {
        // Builds the key the same way as the total list, id plus map text, for the today ranking.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyTodayRankListDetails(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), new TypeToken<ArrayList<PartyRankDetailsBean>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<PartyRankDetailsBean>>() {
                    @Override
                    protected void onSuccess(List<PartyRankDetailsBean> data) {
                        mView.getPartyTodayRankListDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
