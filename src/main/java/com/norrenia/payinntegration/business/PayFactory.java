/*
 * Picks the payment implementation from the pay type.
 */
package com.norrenia.payinntegration.business;

import android.content.Context;

/**
 * 支付方式：1001 微信，1002 支付宝
 */
public class PayFactory {

    private static final int PAY_ALIPAY = 1002;

    public static AbsPay createPay(Context context, int payType, String orderSn, AbsPay.OnPayListener onPayListener) {
        if (payType == PAY_ALIPAY) {
            return new AliPay(context, payType, orderSn, onPayListener);
        }
        // Any type other than 1002 gets WXPay, including unknown codes, so the method never
        // returns null.
        return new WXPay(context, payType, orderSn, onPayListener);
    }
}
