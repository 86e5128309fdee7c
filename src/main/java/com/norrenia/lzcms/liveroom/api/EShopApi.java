/*
 * Retrofit interface for the shop service; one GET emits a commodity's details by id as an RxJava
 * Observable.
 */
package com.norrenia.lzcms.liveroom.api;

import com.norrenia.lzcms.liveroom.entity.CommodityMessage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EShopApi {
    /**
     * 私有商品信息接口(获取商品详情)
     * @param commodityId
     * @return
     */
    @GET("public/commodities/{commodityId}")
    Observable<CommodityMessage> getCommoditiesDetail(@Path("commodityId") long commodityId);
}
