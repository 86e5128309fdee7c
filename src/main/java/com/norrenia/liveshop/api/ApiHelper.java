/*
 * Builds service proxies through RxHttpUtils.createApi, pairing each of the three API interfaces
 * with its own base-URL key string, so each family of endpoints is resolved against a separate
 * base address.
 */
package com.norrenia.liveshop.api;

import com.ds.http.RxHttpUtils;

public class ApiHelper {


    public static GeneralApi getGeneralApi() {
        return RxHttpUtils.createApi("BASE_URL_GENERAL", GeneralApi.class);
    }

    public static LiveShopApi getLiveShopApi() {
        return RxHttpUtils.createApi("BASE_URL_LIVE", LiveShopApi.class);
    }

    public static EShopApi getEshopApi() {
        return RxHttpUtils.createApi("BASE_URL_ESHOP", EShopApi.class);
    }

}
