/*
 * Retrofit interface for the ad server, built by RxHttpUtils against the base URL registered under
 * key_ad. Both calls return RxJava Observables.
 */
package com.norrenia.home.api;

import com.norrenia.core.net.UrlConstant;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.ds.http.RxHttpUtils;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 广告服务器接口（key ad）。
 */
public interface AdApi {

    static AdApi getInstance() {
        return RxHttpUtils.createApi(UrlConstant.key_ad, AdApi.class);
    }

    /**
     * 首页弹窗广告位；没有广告时为空对象
     */
    @GET("public/home-ad")
    Observable<AdsEntry> getHomeAd();

    /**
     * 栏目列表第 start 个位置起 size 个位置内的广告，键为位置
     */
    @GET("public/columns/{columnId}/ads")
    Observable<Map<Integer, AdsEntry>> getListAds(@Path("columnId") long columnId, @Query("start") int start, @Query("size") int size);
}
