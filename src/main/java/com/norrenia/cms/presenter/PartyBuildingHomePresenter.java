/*
 * Loads one column's detail record by id from the DangZheng API and hands it to the view. The
 * response is cached under the id before the scheduler switch, and errors go to both the base
 * observer and the view.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingHomeContract;
import com.norrenia.cms.entity.PartyColumnDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class PartyBuildingHomePresenter extends BaseMvpPresenter<PartyBuildingHomeContract.View> implements PartyBuildingHomeContract.Presenter {
    @Override
    public void getPartyColumnDetails(long id) {
        // The cache key is the id as text, so id 12 gives "12"; repeat requests for a column share
        // one cache entry.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyColumnDetails(id)
                .compose(CacheTransformer.transformerAddParam("" + id, PartyColumnDetailsBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyColumnDetailsBean>() {
                    @Override
                    protected void onSuccess(PartyColumnDetailsBean data) {
                        mView.getPartyColumnDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
