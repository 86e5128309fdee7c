/*
 * Drives an information screen with three requests to the DangZheng API: details for an id, block
 * pages for a banner, and block pages for a list. Each response is cached under a key built from
 * its arguments before the scheduler switch, then handed to the matching view callback. The banner
 * and list methods issue the identical request and differ only in the callback, so one screen can
 * fill two areas from the same endpoint.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingInformationContract;
import com.norrenia.cms.entity.PartyInformationBlocksBean;
import com.norrenia.cms.entity.PartyInformationDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PartyBuildingImformationPresenter extends BaseMvpPresenter<PartyBuildingInformationContract.View> implements PartyBuildingInformationContract.Presenter {
    @Override
    public void getPartyInformationDetails(long id) {
        // The details cache key is just the id as text, so id 9 gives "9".
        DangZhengApiHelper.getDangZhengApi()
                .getPartyInformationDetails(id)
                .compose(CacheTransformer.transformerAddParam("" + id, PartyInformationDetailsBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyInformationDetailsBean>() {
                    @Override
                    protected void onSuccess(PartyInformationDetailsBean data) {
                        mView.getPartyInformationDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPartyInformationBlocksBanner(long id, Map<String, Object> map) {
        // The long id is concatenated with the map's text, so id 9 with {page=2} gives
        // "9{page=2}"; the map must be non-null.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyInformationBlocks(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), PartyInformationBlocksBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyInformationBlocksBean>() {
                    @Override
                    protected void onSuccess(PartyInformationBlocksBean data) {
                        mView.getPartyInformationBlocksBanner(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPartyInformationBlocksList(long id, Map<String, Object> map) {
        // The request and key match the banner method exactly, so with equal arguments both share
        // the cached page.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyInformationBlocks(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), PartyInformationBlocksBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyInformationBlocksBean>() {
                    @Override
                    protected void onSuccess(PartyInformationBlocksBean data) {
                        mView.getPartyInformationBlocksList(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Base observer handling runs before the view is told.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
