/*
 * Declares what other modules may call on the coupon module: open its coupon and
 * merchant-selection screens, and hand it a merchant list. It also carries route path constants
 * for locating the service and the view.
 */
package com.norrenia.modulecommon.coupon;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;

import java.util.List;

/**
 * 卡券模块对其他模块提供的服务。
 */
public interface ICouponService extends BaseService {

    void navigationCouponActivity(Context context);

    void navigationMerchantSelectActivity(Context context);

    void setMerchantList(List<MerchantEntity> list);

    class RoutePath {

        private static final String PATH_ROOT = "/coupon";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/coupon/service/coupon"。
         */
        public static final String PATH_SERVICE_COUPON = PATH_ROOT + PATH_SERVICE + "/coupon";
        /**
         * Resolves to "/coupon/view/coupon".
         */
        public static final String PATH_VIEW_COUPON = PATH_ROOT + PATH_VIEW + "/coupon";
    }
}
