/*
 * Loads two kinds of saved collection data and hands each result back to the view: a general
 * collection model and a list of content items. Each method builds one request from its argument,
 * then composes the cache transformer (keyed by that argument) and the scheduler switch. It then
 * subscribes with an observer whose success path calls the matching view method and whose failure
 * path runs the base observer's error handling before passing the ApiException to the view.
 */
package com.norrenia.procamera.ui.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.ui.contract.CollectionPaikeContract;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CollectionPaikePresenter
 *
 * @Description : 我的拍客收藏调用接口实现类
 */
public class CollectionPaikePresenter extends BaseMvpPresenter<CollectionPaikeContract.View> implements CollectionPaikeContract.Presenter {

    /**
     * 获取我的收藏
     *
     * @param params
     */
    @Override
    public void getCollectionData(Map<String, Object> params) {
        // The cache key is params.toString(), so two calls whose maps print the same text, e.g.
        // {page=1, size=10}, produce the same key string.
        ProcameraApiHelper.getGerenalApi().getCollectionData(params)
                .compose(CacheTransformer.transformerAddParam(params.toString(), CollectionModel.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CollectionModel>() {
                    @Override
                    protected void onSuccess(CollectionModel collectionModel) {
                        // The whole model is passed on as received; no fields are read or changed
                        // here.
                        mView.getCollectionData(collectionModel);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The base observer's error handling runs first; the view hears of the
                        // failure only afterwards.
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    /**
     * 获取我的拍客收藏
     *
     * @param params
     */
    @Override
    public void getCollectionContentList(String params) {
        // Here the raw params string itself is the key. A TypeToken describes
        // ArrayList<ContentModeInfo> because generic types are erased and cannot be written as a
        // class literal.
        ProcameraApiHelper.getProcameraApi().getCollectionContentList(params)
                .compose(CacheTransformer.transformerAddParam(params, new TypeToken<ArrayList<ContentModeInfo>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<ContentModeInfo>>() {
                    @Override
                    protected void onSuccess(List<ContentModeInfo> tuijianDatalists) {
                        // The list goes to the view as the cache transformer delivers it.
                        mView.getCollectionContentList(tuijianDatalists);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Same order as above: base handling, then the view's onError.
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }
}
