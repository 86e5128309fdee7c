/*
 * Presenter for live search. liveSearchResult runs a query through LiveApiHelper.getGerenalApi()
 * and returns the SearchResult without caching. getMultiLives fetches a list of lives from a given
 * URL through a cache keyed by that URL. Both report failures to mView.onError without a request
 * code, so the view cannot tell which of the two failed.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.ui.contract.LiveSearchContract;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveSearchPresenter extends BaseMvpPresenter<LiveSearchContract.View> implements LiveSearchContract.Presenter {
    @Override
    public void liveSearchResult(Map<String, Object> params) {
        // The parameter map is passed to the request unchanged, and the result reaches the view as
        // a SearchResult.
        LiveApiHelper.getGerenalApi().liveSearchResult(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SearchResult>() {
                    @Override
                    protected void onSuccess(SearchResult data) {
                        mView.liveSearchResult(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getMultiLives(HashMap<Long, SearchItemInfo> itemMap, String lives_url) {
        // itemMap is not read here; it is captured and handed back to the view together with the
        // fetched lives.
        LiveApiHelper.getLiveApi().getMultiLives(lives_url)
                .compose(CacheTransformer.transformer(lives_url, new TypeToken<List<LiveInfo>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<LiveInfo>>() {
                    @Override
                    protected void onSuccess(List<LiveInfo> data) {
                        mView.getMultiLives(itemMap,data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }

                });
    }

}
