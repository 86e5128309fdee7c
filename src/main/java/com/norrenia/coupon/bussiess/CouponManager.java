/*
 * Holds the merchant list and the selected merchant in static fields shared across screens. Each
 * instance runs the two coupon requests for one scanner view. checkCouponCode fetches the coupon
 * and parses it into a CodeModel, and useCouponCode posts to the same URL plus /use. Both show
 * loading first and hide it on success or error, and errors reach showError through the shared
 * Listener base.
 */
package com.norrenia.coupon.bussiess;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.coupon.model.CodeModel;
import com.norrenia.modulecommon.coupon.MerchantEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * 商户核销优惠券：先查券（coupon/public/shops/{商户}/coupons/{券码}），确认后核销（.../use）。
 * 当前用户管理的商户列表与选中的商户全局保存。
 */
public class CouponManager {

    private static List<MerchantEntity> merchantList;
    private static MerchantEntity selectedMerchant;

    private final IScannerView view;

    public CouponManager(IScannerView view) {
        this.view = view;
    }

    public static MerchantEntity getSelectedMerchant() {
        return selectedMerchant;
    }

    /**
     * Clears the selected flag on the previous merchant before flagging the new one. merchant must
     * not be null, because it is flagged without a check.
     */
    public static void setSelectedMerchant(MerchantEntity merchant) {
        if (selectedMerchant != null) {
            selectedMerchant.setSelected(false);
        }
        selectedMerchant = merchant;
        merchant.setSelected(true);
    }

    public static List<MerchantEntity> getMerchantList() {
        return merchantList;
    }

    public static void setMerchantList(List<MerchantEntity> list) {
        merchantList = list;
    }

    public void checkCouponCode(String code) {
        view.showLoading();
        HttpUtil.doGet(couponUrl(code), AppUserManager.getInstance().getCurrentToken(), new Listener() {
            @Override
            public void onComplete(Object tag, String response) {
                view.hideLoading();
                // A new Gson is created for each response. The body is parsed as a single coupon
                // object.
                view.getCodeInfoSuccess(new Gson().fromJson(response, CodeModel.class));
            }
        });
    }

    public void useCouponCode(String code) {
        view.showLoading();
        // The POST carries no parameters; the shop and the code are both in the URL.
        HttpUtil.doPost(couponUrl(code) + "/use", new HttpParameters(), AppUserManager.getInstance().getCurrentToken(), new Listener() {
            @Override
            public void onComplete(Object tag, String response) {
                view.hideLoading();
                view.useCodeSuccess();
            }
        });
    }

    private static String couponUrl(String code) {
        // With no merchant selected, the shop id is 0. For example, code ABC gives the base URL
        // plus /public/shops/0/coupons/ABC.
        long shopId = selectedMerchant == null ? 0 : selectedMerchant.getId();
        return AppApiManager.getInstance().getCouponServerUrl() + "/public/shops/" + shopId + "/coupons/" + code;
    }

    /**
     * A non-static inner class, so each anonymous listener reaches this manager's view. Subclasses
     * supply only onComplete.
     */
    private abstract class Listener implements IHttpResponseListener {
        @Override
        public void onError(Object tag, ApiException e) {
            view.hideLoading();
            view.showError(e.getMessage());
        }
    }
}
