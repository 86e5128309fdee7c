/*
 * Builds route path constants from shared segments: the view path is /coupon/view/coupon and the
 * service path is /coupon/service/coupon.
 */
package com.norrenia.coupon.module.path;

public class CouponRoutePath {
    private static final String PATH_ROOT = "/coupon";
    private static final String PATH_VIEW = "/view";
    public static final String PATH_VIEW_LOGIN = PATH_ROOT + PATH_VIEW + "/coupon";


    private static final String PATH_SERVICE = "/service";
    public static final String PATH_SERVICE_LOGIN = PATH_ROOT + PATH_SERVICE + "/coupon";


}
