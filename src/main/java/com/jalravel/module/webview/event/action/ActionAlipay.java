package com.jalravel.module.webview.event.action;

import android.content.Context;

/**
 * Action - 支付宝支付：即 type 为支付宝的 pay（orderStr 订单信息，orderId 订单号），结果同样以 data/pay 返回
 */
public class ActionAlipay extends ActionPay {

    public ActionAlipay(String actionString, Context context) {
        super(actionString, context);
        // Put after super, so it overrides any type already in protocolParam.
        protocolParam.put("type", "1");
    }
}
