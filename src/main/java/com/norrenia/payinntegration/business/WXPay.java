/*
 * Builds a pay request, sends it off the main thread, and maps the response error code to a
 * success or failure callback.
 */
package com.norrenia.payinntegration.business;

import android.content.Context;

import com.norrenia.payinntegration.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信支付
 */
class WXPay extends AbsPay {

    WXPay(Context context, int payType, String orderSn, OnPayListener onPayListener) {
        super(context, payType, orderSn, onPayListener);
    }

    @Override
    public void pay(String payInfo) {
        PayReq req = new PayReq();
        // The app id comes from a string resource, so every build that uses this class must define
        // third_wechat_app_id.
        req.appId = context.getString(R.string.third_wechat_app_id);
        // The order number is sent as the prepay id, and the server pay info goes in extData.
        req.prepayId = orderSn;
        req.extData = payInfo;
        // Sending runs on the io scheduler, and the PayResp is handled on the main thread.
        Observable.fromCallable(() -> StandInPayApp.sendReq(context, req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResp);
    }

    private void onResp(PayResp resp) {
        if (onPayListener == null) {
            return;
        }
        // Only ERR_OK counts as success. The success callback receives orderSn, not any value
        // taken from the response.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onPayListener.onPaySucceed(orderSn);
        } else {
            // On failure the SDK error code is passed both as the pay type argument and, as text,
            // as the result code.
            onPayListener.onPayFailed(resp.errCode, String.valueOf(resp.errCode), resp.errStr);
        }
    }
}
