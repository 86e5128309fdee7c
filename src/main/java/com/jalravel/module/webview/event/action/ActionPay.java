package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.EnvUtils;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.http.BaseHttpHandler;
import com.jalravel.module.webview.http.okhttp.OkHttpAnsy;
import com.jalravel.module.webview.utils.MapUtil;
import com.norrenia.payinntegration.business.AbsPay;
import com.norrenia.payinntegration.business.PayFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Action - 支付，目前支持支付宝.
 */
public class ActionPay extends BaseAction {

    private static final String TAG = "ActionPay";
    private String orderUrl;
    private String orderId;
    private String resultUrl;
    private boolean isDev;          // 是否是开发环境
    private static final String TYPE_ALIPAY = "1";
    /**
     * Pay channel code handed to PayFactory.createPay; it is separate from the page's type string
     * TYPE_ALIPAY.
     */
    private static final int PAY_ALIPAY = 1002;


    public ActionPay(String action, Context context) {
        super(action, context);
    }

    private BaseHttpHandler orderHandler = new BaseHttpHandler() {
        @Override
        protected void onMessageHandle(Message msg) {
            // The reply is read as a map whose data entry is itself a map holding the orderStr
            // passed to payV2.
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            Map<String, Object> dataMap = MapUtil.getMap(map, "data");
            String orderStr = MapUtil.getString(dataMap, "orderStr");
            payV2(orderStr);
        }

        @Override
        protected void onExceptionHandle(Message msg) {
            super.onExceptionHandle(msg);
            // When the order request fails, the user sees a long toast and no pay event reaches
            // the page.
            Toast.makeText(mContext, "创建订单失败", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * 触发事件
     */
    @Override
    public void render() {
        super.render();
        String payType = MapUtil.getString(protocolParam, "type");
        String orderStr = MapUtil.getString(protocolParam, "orderStr");
        orderId = MapUtil.getString(protocolParam, "orderId");
        // Any other type value, or a missing one, ends here and nothing is sent to the page.
        if (TYPE_ALIPAY.equals(payType)) {//支付宝支付
            payV2(orderStr);

        }

    }

    /**
     *
     * 创建订单
     */
    private void requestOrderInfo() {
        // Posts the stored orderId to orderUrl; orderHandler then pays with the orderStr taken
        // from the reply.
        Map<String, String> param = new HashMap<>();
        param.put("orderId",orderId);
        OkHttpAnsy.getInstance(mContext).doPost(this.orderUrl, param, orderHandler);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderStr 订单信息
     */
    private void payV2(String orderStr) {

        // When isDev is set, the Alipay SDK is switched to its sandbox environment before the
        // payment starts.
        if (isDev) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        }
        final String orderInfo = orderStr; // 订单信息

        // 经支付模块（payinntegration）向支付宝支付，结果按 PayTask.payV2 的形式交给 mHandler
        PayFactory.createPay(mContext, PAY_ALIPAY, orderId, new AbsPay.OnPayListener() {

            @Override
            public void onPaySucceed(String outTradeNo) {
                // Success is reported with status "9000", the code the handler checks, and with
                // the original order string as the result.
                sendPayResult("9000", "", orderInfo);
            }

            @Override
            public void onPayFailed(int code, String recode, String retmsg) {
                // A failure carries the module's recode as the status and retmsg as the memo, with
                // an empty result; the integer code is not passed on.
                sendPayResult(recode, retmsg, "");
            }
        }).pay(orderInfo);

    }

    private void sendPayResult(String resultStatus, String memo, String result) {
        Map<String, String> payResult = new HashMap<>();
        payResult.put("resultStatus", resultStatus);
        payResult.put("memo", memo);
        payResult.put("result", result);
        Log.d(TAG, "run: result = " + payResult);
        // The result goes through mHandler rather than straight to EventProcessor, so the toast
        // and the page event run on the thread mHandler is bound to.
        Message msg = new Message();
        msg.what = 17;
        msg.obj = payResult;
        mHandler.sendMessage(msg);
    }


    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates the action; that thread needs a Looper, and messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿钱进行验签，以确定支付的真实性
                    String resultStatus = MapUtil.getString(payResult,"resultStatus");
                    String resultStatusMsg = MapUtil.getString(payResult,"memo");

                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    if (TextUtils.equals(resultStatus,"9000")) {
                        String payResultJson = JSON.toJSONString(payResult);
                        EventProcessor.getInstance(mContext).addAction("umsapp://data/pay",payResult,mContext);
                    }  else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(mContext, resultStatusMsg, Toast.LENGTH_SHORT).show();

                        EventProcessor.getInstance(mContext).addAction("umsapp://data/pay",payResult,mContext);
                    }
                    break;
            }
        }
    };


}
