/*
 * Starts a payment through PayFactory and handles its result as the listener. rechargePay stores
 * the context, gets a pay object for the channel from the factory and pays the order. On success
 * it shows a success dialog, posts DismissEvent on RxBus and forces a coin refresh. On failure it
 * shows a failure dialog, unless the pay type is -2. Both callbacks clear the stored context, and
 * each new rechargePay overwrites it.
 */
package com.norrenia.liveshop.business;

import android.content.Context;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.event.DismissEvent;
import com.norrenia.liveshop.ui.dialog.RechargeFailedDialog;
import com.norrenia.liveshop.ui.dialog.RechargeSucceedDialog;
import com.norrenia.payinntegration.business.AbsPay;
import com.norrenia.payinntegration.business.PayFactory;
import com.ds.http.interceptor.Transformer;
import com.ds.http.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargePayManager implements AbsPay.OnPayListener {

    /**
     * Held only from rechargePay until a result callback so that dialogs can be shown; null
     * afterwards.
     */
    private Context context;

    public static RechargePayManager getInstance() {
        return Holder.instance;
    }

    private RechargePayManager() {
    }

    public void rechargePay(Context context, String channel, String orderSn) {
        this.context = context;
        // Passes this as the listener, so results come back through onPaySucceed and onPayFailed.
        AbsPay absPay = PayFactory.createPay(context, 1001, channel, this);
        absPay.pay(orderSn);
    }

    @Override
    public void onPaySucceed(String outTradeNo) {
        if (context != null) {
            new RechargeSucceedDialog(context).show();
        }
        postDismiss();
        // Forces a reload of the shared balance so that coin observers see the recharged amount.
        CoinsManager.getInstance().getCoins(true); // 更新金币
        context = null;
    }

    @Override
    public void onPayFailed(int payType, String recode, String retmsg) {
        // For that type neither the dismiss event nor the failure dialog is sent; the context is
        // still cleared.
        if (payType != -2) { // 主动取消
            postDismiss();
            if (context != null) {
                new RechargeFailedDialog(context).show();
            }
        }
        context = null;
    }

    /**
     * 关闭订单
     */
    private void cancelOrders(String orderSnJson) {
        Map<String, Object> map = new HashMap<>();
        // The argument is parsed with Gson as a JSON string, so it must be a quoted JSON value
        // rather than a bare order number.
        map.put("order_sn", GsonUtils.getGson().fromJson(orderSnJson, String.class));
        map.put("remark", "");
        ApiHelper.getGeneralApi()
                .cancelOrder(map)
                .compose(Transformer.switchSchedulers())
                .subscribe();
    }

    private void postDismiss() {
        RxBus.getDefault().post(DismissEvent.INSTANCE);
    }

    private static class Holder {
        private static RechargePayManager instance = new RechargePayManager();
    }
}
