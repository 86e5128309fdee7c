/*
 * Loads three kinds of data for one activity (its info entry, its static info and its list data)
 * with one independent procamera API request each. Every request is composed with a cache
 * transformer and a scheduler transformer. Each result goes to the matching view method; an
 * ApiException goes first to the base observer's onError and then to the view's onError. The calls
 * share nothing but the view reference, and none depends on another having run first.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.PaikeActInfoBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.contract.PaikeActivityInfoContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.Map;

public class PaikeActivityInfoPresenter extends BaseMvpPresenter<PaikeActivityInfoContract.View> implements PaikeActivityInfoContract.Presenter {
    @Override
    public void getActivityInfo(final long id) {
        // The cache transformer is keyed by the activity id, so each activity id has its own
        // cache entry for ActivityInfoEntry.
        ProcameraApiHelper.getProcameraApi().getActivityInfo(id).compose(CacheTransformer.transformerAddParam(String.valueOf(id), ActivityInfoEntry.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ActivityInfoEntry>() {
                    @Override
                    protected void onSuccess(ActivityInfoEntry result) {
                        mView.getActivityInfo(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getActivtiyStaticInfo(long id, Map<String, Object> obj) {
        // The cache key is the id followed by the map's string form, so one id with different
        // parameter maps gets separate entries; id 7 with a map printing as {page=1} gives the key
        // "7{page=1}". obj must be non-null, since its toString is part of the key.
        ProcameraApiHelper.getProcameraApi().getActivtiyStaticInfo(id,obj).compose(CacheTransformer.transformerAddParam(id + obj.toString(), PaikeActInfoBean.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeActInfoBean>() {
                    @Override
                    protected void onSuccess(PaikeActInfoBean result) {
                        mView.getActivtiyStaticInfo(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getActivtiyPaikeListData(long aId, Map<String, Object> obj) {
        // Keyed like the static info call, aId followed by obj's string form, so each distinct
        // parameter map for the same activity is cached on its own.
        ProcameraApiHelper.getProcameraApi().getActivtiyPaikeListData(aId,obj).compose(CacheTransformer.transformerAddParam(aId + obj.toString(), PaikeListDataBean.class)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PaikeListDataBean>() {
                    @Override
                    protected void onSuccess(PaikeListDataBean result) {
                        mView.getActivtiyPaikeListData(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }




}
