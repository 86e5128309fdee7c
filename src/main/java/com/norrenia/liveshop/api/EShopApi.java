/*
 * Declares the commodity-detail endpoints. The same detail path is offered both as an RxJava
 * Observable for asynchronous use and as a Retrofit Call that can be executed synchronously,
 * alongside a batch lookup by several ids.
 */
package com.norrenia.liveshop.api;

import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EShopApi {


    /**
     * 获取商品详情信息
     *
     * @param id 商品的ID
     * @return callback
     */
    @GET("public/commodities/{id}")
    Observable<CommodityDetailsBean> getCommodityDetails(@Path("id") long id);

    /**
     * 同步获取详情
     */
    @GET("public/commodities/{id}")
    Call<CommodityDetailsBean> getCommodityDetailsSyn(@Path("id") long id);


    /**
     * Batch form returning one list in a single synchronous Call; the ids string is placed into
     * the path segment as given.
     */
    @GET("public/commodities/multi/{ids}")
    Call<List<CommodityDetailsBean>> getCommodityMultiDetails(@Path("ids") String ids);


}
