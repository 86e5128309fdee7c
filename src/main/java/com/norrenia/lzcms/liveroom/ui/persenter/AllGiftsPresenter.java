/*
 * Presenter that loads the full gift list once per call and hands it to the view. The request goes
 * through a keyed cache using Gson's TypeToken for List<GiftModel>, then through the shared
 * scheduler transformer. The list, or the ApiException after the base observer has handled it, is
 * forwarded to mView.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.GiftModel;
import com.norrenia.lzcms.liveroom.ui.contract.AllGiftsContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AllGiftsPresenter extends BaseMvpPresenter<AllGiftsContract.View> implements AllGiftsContract.Presenter{
    @Override
    public void getAllGifts() {
        // The cache key is the fixed string "gifts", so every room and every call shares one
        // cached entry.
        LiveApiHelper.getLiveApi().getAllGifts()
                .compose(CacheTransformer.transformer("gifts", new TypeToken<List<GiftModel>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<GiftModel>>() {
                    @Override
                    protected void onSuccess(List<GiftModel> result) {
                        mView.getAllGifts(result);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The view's onError here takes no request code, because this presenter
                        // issues only one kind of request.
                        mView.onError(e);
                    }
                });
    }
}
