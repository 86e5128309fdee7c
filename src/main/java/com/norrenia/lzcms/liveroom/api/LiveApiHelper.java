/*
 * Builds the Retrofit service for each of the live room's four backends. Each getter asks
 * RxHttpUtils.createApi for the given interface, bound to the base URL registered under the
 * matching UrlConstant key, so callers never handle base URLs themselves.
 */
package com.norrenia.lzcms.liveroom.api;

import com.ds.http.RxHttpUtils;
import com.norrenia.core.net.UrlConstant;

/**
 * 直播间各服务的接口：直播（live）、通用（默认地址）、商城（eshop）、互动（interaction），基地址由 UrlConstant 按服务名登记。
 */
public class LiveApiHelper {

    public static LiveApi getLiveApi() {
        return RxHttpUtils.createApi(UrlConstant.key_live, LiveApi.class);
    }

    public static GerenalApi getGerenalApi() {
        return RxHttpUtils.createApi(UrlConstant.key_general, GerenalApi.class);
    }

    public static EShopApi getEShopApi() {
        return RxHttpUtils.createApi(UrlConstant.key_eshop, EShopApi.class);
    }

    public static InteractionApi getInteractionApi() {
        return RxHttpUtils.createApi(UrlConstant.key_interaction, InteractionApi.class);
    }
}
