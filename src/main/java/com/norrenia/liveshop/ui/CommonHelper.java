/*
 * Static entry points through which this module reaches host features via LiveShopHelper: login
 * checks, opening a room, commodity pages and checkout. Commodities with a URL open that link.
 * Others go to in-app pages with the shared PAY_LISTENER, which posts each pay result as a
 * PayResult on RxBus.
 */
package com.norrenia.liveshop.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.liveshop.app.ILiveInfoBean;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.norrenia.liveshop.event.PayResult;
import com.norrenia.payinntegration.business.AbsPay;

/**
 * 直播组件内部调用宿主功能（登录、进直播间、购买）的入口，见 {@link LiveShopHelper}。
 */
public class CommonHelper {

    /**
     * 商城页面的支付结果以 PayResult 发到总线，直播间据此弹出结果框
     */
    private static final AbsPay.OnPayListener PAY_LISTENER = new AbsPay.OnPayListener() {
        @Override
        public void onPaySucceed(String outTradeNo) {
            // Only the trade number is carried on success.
            RxBus.getDefault().post(new PayResult(true, outTradeNo));
        }

        @Override
        public void onPayFailed(int payType, String recode, String retmsg) {
            // PayResult takes the message before the code, the reverse of this callback's
            // parameter order.
            RxBus.getDefault().post(new PayResult(payType, retmsg, recode));
        }
    };

    /**
     * 未登录时打开登录页并返回 false
     */
    public static boolean checkLoginWithDialog(Context context) {
        return LiveShopHelper.getInstance().showLoginView(context);
    }

    public static void goLiveRoom(Activity activity, ILiveInfoBean liveInfoBean) {
        LiveShopHelper.getInstance().goActLiveRoom(activity, liveInfoBean);
    }

    /**
     * 外链商品打开其链接，本商城商品打开确认订单页（数量 1）
     */
    public static void goPurchase(Context context, CommodityDetailsBean commodity) {
        // A non-empty URL marks an external commodity. A null or empty URL takes the in-app order
        // path.
        if (!TextUtils.isEmpty(commodity.getUrl())) {
            LiveShopHelper.getInstance().goLink(context, commodity.getUrl());
        } else {
            // The quantity is always 1 here, and the pay result returns through PAY_LISTENER.
            LiveShopHelper.getInstance().goPurchase(context, commodity.getId(), 1, PAY_LISTENER);
        }
    }

    public static void goCommodityDetails(Context context, CommodityDetailsBean commodity) {
        if (!TextUtils.isEmpty(commodity.getUrl())) {
            LiveShopHelper.getInstance().goLink(context, commodity.getUrl());
        } else {
            // Same URL rule as goPurchase. The detail page also receives PAY_LISTENER, so a
            // purchase made from it is reported on the bus too.
            LiveShopHelper.getInstance().goCommodityDetails(context, commodity.getId(), PAY_LISTENER);
        }
    }

    /**
     * 是否为当前登录用户
     */
    public static boolean isSelf(long userId) {
        // Compares with the logged-in user's id through AppUserManager.
        return AppUserManager.getInstance().isSameId(userId);
    }
}
