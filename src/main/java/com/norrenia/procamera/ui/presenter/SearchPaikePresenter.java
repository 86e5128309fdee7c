/*
 * Runs paike searches and loads the contents of a collection, and delivers each result or error to
 * the attached view. Each call builds an API observable, adds a cache layer keyed by its input,
 * switches schedulers and subscribes a CommonObserver. That observer passes success to the view
 * method of the same name and errors to view.onError after the base handling.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.SearchPaikeContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPaikePresenter extends BaseMvpPresenter<SearchPaikeContract.View> implements SearchPaikeContract.Presenter {
    @Override
    public void getSearchData(Map<String, Object> params) {
        // Search goes through the general API rather than the procamera API used for collection
        // contents.
        ProcameraApiHelper.getGerenalApi().paikeSearchResult(params)
                .compose(CacheTransformer.<SearchResult>transformerAddParam(params.toString(), SearchResult.class))
                .compose(Transformer.<SearchResult>switchSchedulers())
                .subscribe(new CommonObserver<SearchResult>() {
                    @Override
                    protected void onSuccess(SearchResult data) {
                        mView.getSearchData(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getSearchContentList(HashMap<Long, SearchItemInfo> map, String collectionID) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<ContentModeInfo> type,
        // which a class literal cannot express, so the cache layer gets a full type to rebuild the
        // list with.
        Type collType = new TypeToken<ArrayList<ContentModeInfo>>() {
        }.getType();
        ProcameraApiHelper.getProcameraApi().getCollectionContentList(collectionID)
                .compose(CacheTransformer.<List<ContentModeInfo>>transformerAddParam(collectionID, collType))
                .compose(Transformer.<List<ContentModeInfo>>switchSchedulers())
                .subscribe(new CommonObserver<List<ContentModeInfo>>() {
                    @Override
                    protected void onSuccess(List<ContentModeInfo> data) {
                        // The presenter never reads the map. It hands it back unchanged with the
                        // fetched list so the view can pair the contents with its search items.
                        mView.getSearchContentList(map, data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
