/*
 * Loads one page of record list details for an id and query map from the DangZheng API and hands
 * it to the view. The response is cached under a key made of the id followed by the map's text,
 * and errors reach both the base observer and the view.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingRecordContract;
import com.norrenia.cms.entity.PartyRecordListDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PartyBuildingRecordPresenter extends BaseMvpPresenter<PartyBuildingRecordContract.View> implements PartyBuildingRecordContract.Presenter {
    @Override
    public void getPartyRecordListDetails(long id, Map<String, Object> map) {
        // With id 6 and map {page=1} the key is "6{page=1}", so each id and page pair is cached
        // separately; map must not be null.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyRecordListDetails(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), PartyRecordListDetailsBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyRecordListDetailsBean>() {
                    @Override
                    protected void onSuccess(PartyRecordListDetailsBean data) {
                        mView.getPartyRecordListDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Base observer handling runs before the view's own error callback.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
