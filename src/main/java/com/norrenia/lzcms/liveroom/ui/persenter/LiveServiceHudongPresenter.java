/*
 * Presenter for a room's interaction panel. getInteractionsList loads the interactions of one live
 * room through LiveApiHelper.getLiveApi() with no cache, and reports failures with code 1.
 * getInteractionsInfoData loads local info entries for an interaction type through
 * LiveApiHelper.getInteractionApi(), caches them and reports failures with code 2. Each success
 * goes to the matching method on mView.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.InteractionListBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceHudongContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LiveServiceHudongPresenter extends BaseMvpPresenter<LiveServiceHudongContract.View> implements LiveServiceHudongContract.Presenter {
    @Override
    public void getInteractionsList(String base_url, long liveId) {
        // This request has no cache step, so the interaction list is always fetched fresh for the
        // live id.
        LiveApiHelper.getLiveApi().getInteractionsList(base_url, liveId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<InteractionListBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<InteractionListBean> data) {
                        mView.getInteractionsList(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1,e);
                    }
                });
    }

    @Override
    public void getInteractionsInfoData(String base_url, String type) {
        LiveApiHelper.getInteractionApi().getInteractionsInfoData(base_url, type)
                .compose(CacheTransformer.transformer(base_url + type,new TypeToken<ArrayList<InteractionLocalListInfoBean>>(){}.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<InteractionLocalListInfoBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<InteractionLocalListInfoBean> data) {
                        mView.getInteractionsInfoData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(2,e);
                    }
                });
    }
}
