/*
 * Loads the index screen's data (activity configuration, banner, entries and list data) with one
 * independent request each, and passes each result or ApiException to the matching view method.
 * The config call is not cached. Banner and entries are cached by result type alone, and the list
 * is cached per parameter map.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.PaikeActBannerBean;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.contract.PaikeIndexContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PaikeIndexPresenter extends BaseMvpPresenter<PaikeIndexContract.View> implements PaikeIndexContract.Presenter {

    @Override
    public void getPaikeconfig() {
        // No cache transformer is composed in here, unlike the other three calls.
        ProcameraApiHelper.getProcameraApi().getPaikeConfig().compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaiKeActivityConfigBean>() {
                    @Override
                    protected void onSuccess(PaiKeActivityConfigBean result) {
                        mView.getPaikeConfig(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPaikeBanner() {
        // transformer takes only the class, with no extra key as transformerAddParam adds
        // elsewhere, so every banner call uses the same cache identity.
        ProcameraApiHelper.getProcameraApi().getPaikeBanner().compose(CacheTransformer.transformer(PaikeActBannerBean.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeActBannerBean>() {
                    @Override
                    protected void onSuccess(PaikeActBannerBean result) {
                        mView.getPaikeBanner(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPaikeEntries() {
        // Cached the same way as the banner, by the entries bean type alone.
        ProcameraApiHelper.getProcameraApi().getPaikeEntries().compose(CacheTransformer.transformer(PaikeActEntrisBean.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeActEntrisBean>() {
                    @Override
                    protected void onSuccess(PaikeActEntrisBean result) {
                        mView.getPaikeEntries(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPaikeListData(Map<String, Object> obj) {
        // The key is only the map's string form, with no id in front; a map printing as {page=1}
        // uses "{page=1}", so two maps that print alike share an entry. obj must be non-null.
        ProcameraApiHelper.getProcameraApi().getPaikeListData(obj).compose(CacheTransformer.transformerAddParam(obj.toString(), PaikeListDataBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeListDataBean result) {
                        mView.getPaikeListData(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }



}
