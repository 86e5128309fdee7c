/*
 * Implements the coupon module's cross-module service, registered with ARouter under the path from
 * ICouponService. It opens the coupon and merchant-select screens and stores merchant data in
 * CouponManager's static state.
 */
package com.norrenia.coupon.module.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.coupon.activity.CouponActivity;
import com.norrenia.coupon.activity.MerchantSelectActivity;
import com.norrenia.coupon.bussiess.CouponManager;
import com.norrenia.modulecommon.coupon.ICouponService;
import com.norrenia.modulecommon.coupon.MerchantEntity;

import java.util.List;

/**
 * 优惠券模块对外提供的可被其他模块调用的
 * 全局有效的服务接口模块实现类
 */
@Route(path = ICouponService.RoutePath.PATH_SERVICE_COUPON)
public class CouponService implements ICouponService {

    @Override
    public void init(Context context) {
        Log.d("Coupon","+++++Coupon init+++++");
    }

    @Override
    public void navigationCouponActivity(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    public void navigationMerchantSelectActivity(Context context) {
        // Opens merchant selection with false and no preselected id, while the scanner screen
        // passes true and the current id.
        MerchantSelectActivity.start(context, false, null);
    }

    /**
     * Expects a non-null list, since isEmpty is called on it; the selection is set before the list
     * itself is stored.
     */
    @Override
    public void setMerchantList(List<MerchantEntity> list) {
        // The first merchant becomes the selection, when the list has one.
        if (!list.isEmpty()) {
            CouponManager.setSelectedMerchant(list.get(0));
        }
        CouponManager.setMerchantList(list);
    }
}
