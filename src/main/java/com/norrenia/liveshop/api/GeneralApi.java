/*
 * Declares the payment, follow, account and order endpoints as Retrofit method signatures. Most
 * return Observables for reactive use; getIsFollowed returns a Call so follow status can be
 * fetched synchronously. Request bodies are sent as maps or as a bare boolean. Every POST sets the
 * JSON Content-Type header explicitly. Several calls return String or ResponseBody rather than a
 * bean, so their callers deal with the reply content themselves.
 */
package com.norrenia.liveshop.api;

import com.norrenia.liveshop.entity.general.AccountBean;
import com.norrenia.liveshop.entity.general.FollowedBean;
import com.norrenia.liveshop.entity.general.PayItemBean;
import com.norrenia.liveshop.entity.general.PayTypeBean;
import com.norrenia.liveshop.entity.general.UnpaidBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths such as pay-items/1, pay-types/1 and charging-orders/1/not-pay carry a fixed 1 segment, so
 * these methods take no arguments. The follow endpoints take a single ids path string, which the
 * existing comments describe as comma-separated for batch use. getIsFollowed returns a map from
 * each Long key to its FollowedBean. cancelOrder returns the ResponseBody unconverted, while the
 * other POSTs return a String.
 */
public interface GeneralApi {
    /**
     * 生成微信App支付的订单
     */
    @Headers("Content-Type:application/json")
    @POST("public/users/current/wechat-app-pay")
    Observable<String> wechatPay(@Body Map<String, String> params);

    /**
     * 创建充值订单
     */
    @Headers("Content-Type:application/json")
    @POST("public/users/current/charging-orders")
    Observable<String> chargingOrders(@Body Map<String, Object> params);

    /**
     * 获取约定好价格的金币数量包。
     */
    @GET("public/pay-items/1")
    Observable<List<PayItemBean>> getPayItems();

    /**
     * 支付方式
     */
    @GET("public/pay-types/1")
    Observable<List<PayTypeBean>> getPayTypes();

    /**
     * 获取全部关注状态
     *
     * @param ids 批量查询时参数ids用逗号（，）分隔
     * @return callback
     */
    @GET("public/users/current/followed/{ids}")
    Call<HashMap<Long, FollowedBean>> getIsFollowed(@Path("ids") String ids);

    /**
     * 设置关注
     *
     * @param ids 批量查询时参数ids用逗号（，）分隔
     * @param flg 状态
     */
    @Headers("Content-Type:application/json")
    @POST("public/users/current/follow/{ids}")
    Observable<String> setIsFollow(@Path("ids") String ids, @Body boolean flg);

    /**
     * 获取当前用户账户信息
     */
    @GET("public/users/current/account")
    Observable<AccountBean> getAccount();

    /**
     * 设置取消订单
     */
    @Headers("Content-Type:application/json")
    @POST("public/users/current/charging-orders/cancel")
    Observable<ResponseBody> cancelOrder(@Body Map<String, Object> params);

    /**
     * 查询是否有未支付成功的订单
     */
    @GET("public/users/current/charging-orders/1/not-pay")
    Observable<UnpaidBean> getUnpaidOrder();

}
