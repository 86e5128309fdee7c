/*
 * Loads one footmark detail record by id from the DangZheng API and passes it to the view. The
 * response goes through the cache transformer, keyed by the id, before the scheduler switch.
 * Results and errors reach the view through the inherited mView.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingFootmarkContract;
import com.norrenia.cms.entity.PartyFootmarkDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class PartyBuildingFootmarkPresenter extends BaseMvpPresenter<PartyBuildingFootmarkContract.View> implements PartyBuildingFootmarkContract.Presenter {
    @Override
    public void getPartyFootmarkDetails(long id) {
        // The cache key is the id as text, so id 7 gives "7"; the same id always maps to the same
        // cached detail.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyFootmarkDetails(id)
                .compose(CacheTransformer.transformerAddParam("" + id, PartyFootmarkDetailsBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyFootmarkDetailsBean>() {
                    @Override
                    protected void onSuccess(PartyFootmarkDetailsBean data) {
                        mView.getPartyFootmarkDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Base handling first, then the view's own error callback.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
