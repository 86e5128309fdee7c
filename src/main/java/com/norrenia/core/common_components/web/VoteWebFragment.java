/*
 * Web fragment that registers a JavaScript bridge in onViewCreated, after the super call. Room ids
 * come from getRoomId and getRoomEnterId, which return 0 and an empty string here for subclasses
 * to override. A pay call from the page is moved to the UI thread of the activity saved in
 * onAttach, and its outcome is routed through the static listener.
 */
package com.norrenia.core.common_components.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.payinntegration.business.AbsPay;
import com.norrenia.payinntegration.business.PayFactory;

/**
 * 活动/投票/商城等 H5 页面的容器。页面通过 JS 对象 AndroidNative 取直播间 id（getRoomId、getRoomEnterId）
 * 并发起支付（pay）；支付结果交给 onPayListener，closedAfterPay 为 true 时支付成功后关闭页面。
 */
public class VoteWebFragment extends BaseAndroidWebFragment {
    /**
     * Static, so one listener and one flag are shared by every instance and stay set until
     * changed.
     */
    public static AbsPay.OnPayListener onPayListener;
    public static boolean closedAfterPay;
    protected Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidNative", new VoteJsInterface());
    }

    /**
     * 手机网页的根地址（不带结尾的 /）
     */
    protected String getUrlScheme() {
        // Root web address from AppApiManager, for subclasses to build page URLs from.
        return AppApiManager.getInstance().getMobileWebUrl();
    }

    public long getRoomId() {
        return 0;
    }

    public String getRoomEnterId() {
        return "";
    }

    public class VoteJsInterface {
        @JavascriptInterface
        public long getRoomId() {
            return VoteWebFragment.this.getRoomId();
        }

        @JavascriptInterface
        public String getRoomEnterId() {
            return VoteWebFragment.this.getRoomEnterId();
        }

        /**
         * payType 为支付渠道，orderSn 为订单号，payInfo 为下单后得到的支付参数
         */
        @JavascriptInterface
        public void pay(int payType, String orderSn, String payInfo) {
            // JavaScript bridge calls arrive on a background thread, so creating the payment is
            // posted to the UI thread.
            activity.runOnUiThread(() -> PayFactory.createPay(activity, payType, orderSn, new AbsPay.OnPayListener() {
                @Override
                public void onPaySucceed(String outTradeNo) {
                    if (onPayListener != null) {
                        onPayListener.onPaySucceed(outTradeNo);
                    }
                    // Finishes the whole activity, not just this fragment.
                    if (closedAfterPay) {
                        activity.finish();
                    }
                }

                @Override
                public void onPayFailed(int type, String code, String msg) {
                    if (onPayListener != null) {
                        onPayListener.onPayFailed(type, code, msg);
                    }
                }
            }).pay(payInfo));
        }
    }
}
