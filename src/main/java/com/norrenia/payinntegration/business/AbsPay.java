/*
 * Base class for a payment channel. It holds the context, pay type, order number and result
 * listener fixed at construction, and each subclass implements pay to start a payment and report
 * the outcome to the listener.
 */
package com.norrenia.payinntegration.business;

import android.content.Context;

/**
 * 第三方支付：由 PayFactory 按支付方式创建，pay 传入服务端返回的支付信息，结果回调 OnPayListener（主线程）
 */
public abstract class AbsPay {

    protected Context context;
    protected int payType;
    protected String orderSn;
    protected OnPayListener onPayListener;

    public AbsPay(Context context, int payType, String orderSn, OnPayListener onPayListener) {
        this.context = context;
        this.payType = payType;
        this.orderSn = orderSn;
        this.onPayListener = onPayListener;
    }

    /**
     * @param payInfo 服务端返回的支付信息
     */
    public abstract void pay(String payInfo);

    /**
     * Receives the payment outcome. The shown subclasses call it on the main thread, and only when
     * a listener was supplied.
     */
    public interface OnPayListener {
        /**
         * @param outTradeNo 订单号
         */
        void onPaySucceed(String outTradeNo);

        /**
         * @param payType 结果码，-2 为用户取消
         */
        void onPayFailed(int payType, String recode, String retmsg);
    }
}
