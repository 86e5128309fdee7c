/*
 * Loads a video list for a type and id with extra request params, caches it and hands the list to
 * the view. On failure the base observer runs first, then the view's onError gets code 1.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.entity.VideoBean;
import com.norrenia.lzcms.liveroom.ui.contract.LiveVideoListContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveVideoListPresenter extends BaseMvpPresenter<LiveVideoListContract.View> implements LiveVideoListContract.Presenter {

    @Override
    public void getLiveVideoListData(String type, long id, Map<String, Object> params) {
        // The cache key is type followed by id, so type "live" with id 42 gives "live42"; params
        // play no part in the key, so calls that differ only in params share it.
        LiveApiHelper.getLiveApi().getLiveVideoListData(type, id, params).compose(CacheTransformer.<ArrayList<VideoBean>>transformer(type + id, new TypeToken<List<VideoBean>>(){}.getType())).compose(Transformer.<ArrayList<VideoBean>>switchSchedulers()).subscribe(new CommonObserver<ArrayList<VideoBean>>() {
            @Override
            protected void onSuccess(ArrayList<VideoBean> videoBeen) {
                mView.getLiveVideoListData(videoBeen);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                mView.onError(1, e);
            }
        });
    }
}
