/*
 * Holds the gift list in memory after the first successful request and serves it from there
 * afterwards. getGifts(false) returns the held list when it has one. Otherwise, or when forced, it
 * requests the list, stores it in gifts, and passes the stream through the cache and scheduler
 * transformers. findGiftById searches whatever getGifts yields.
 */
package com.norrenia.liveshop.business;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.entity.GiftBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.interceptor.Transformer;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class GiftsManager {

    /**
     * Null until the first request's map step runs; each forced request overwrites it.
     */
    private ArrayList<GiftBean> gifts;

    /**
     * 静态内部类实现单例模式
     *
     * @return {@link GiftsManager}
     */
    public static GiftsManager getInstance() {
        return Holder.instance;
    }

    private GiftsManager() {
    }

    private static class Holder {
        private static GiftsManager instance = new GiftsManager();
    }

    public Observable<ArrayList<GiftBean>> getGifts() {
        return getGifts(false);
    }

    public Observable<ArrayList<GiftBean>> getGifts(boolean isGetNetData){
        // gifts 不为空，所以不需要通过网络获取数据
         if (!isGetNetData && gifts != null) {
             return Observable.just(gifts);
         } else {
             return ApiHelper.getLiveShopApi().getGifts()
                     .map(giftBeans -> {
                         gifts = giftBeans;
                         return gifts;
                     })
                     .compose(CacheTransformer.transformer(new TypeToken<ArrayList<GiftBean>>() {
            }.getType())).compose(Transformer.switchSchedulers());
         }
    }

    /**
     * 通过id获取对应的礼物
     *
     * @param id 礼物id
     * @return {@link Observable<GiftBean>}
     */
    public Observable<GiftBean> findGiftById(long id) {
        // Uses the held list when present. It returns the first match; if no id matches, it throws
        // NullPointerException inside flatMap, which RxJava delivers to the subscriber as onError.
        return getGifts().flatMap((Function<ArrayList<GiftBean>, ObservableSource<GiftBean>>) giftBeans -> {
            for (GiftBean giftBean : giftBeans) {
                if (giftBean.getId() == id) {
                    return Observable.just(giftBean);
                }
            }
            throw new NullPointerException();
        });
    }
}
