/*
 * Hands out the DangZhengApi Retrofit proxy bound to the base URL registered under
 * Constant.BASE_URL_DANGZHENG, through RxHttpUtils.createApi.
 */
package com.norrenia.cms.api;

import com.ds.http.RxHttpUtils;
import com.norrenia.cms.module.Constant;

/**
 * 党建接口，地址键 BASE_URL_DANGZHENG 由 DangZhengInit 登记。
 */
public class DangZhengApiHelper {

    public static DangZhengApi getDangZhengApi() {
        return RxHttpUtils.createApi(Constant.BASE_URL_DANGZHENG, DangZhengApi.class);
    }
}
