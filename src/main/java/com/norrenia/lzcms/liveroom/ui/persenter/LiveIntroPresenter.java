/*
 * Presenter that loads the text introduction of one live room through a cache and passes it to
 * mView.getLiveIntro. Errors reach mView.onError with code 1 after the base observer's handling.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.ui.contract.LiveIntroContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class LiveIntroPresenter extends BaseMvpPresenter<LiveIntroContract.View> implements LiveIntroContract.Presenter {
    @Override
    public void getLiveIntro(String url, long liveId) {
        // The URL and the live id are both supplied by the caller.
        LiveApiHelper.getLiveApi().getLiveIntro(url, liveId)
                .compose(CacheTransformer.transformerAddParam(String.valueOf(liveId), String.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String introduction) {
                        mView.getLiveIntro(introduction);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(1,e);
                    }
                });
    }
}
