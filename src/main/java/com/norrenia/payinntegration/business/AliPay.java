/*
 * Runs the payment call off the main thread and converts its result map into a success or failure
 * callback on the listener.
 */
package com.norrenia.payinntegration.business;

import android.content.Context;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付，resultStatus 9000 为成功，6001 为用户取消
 */
class AliPay extends AbsPay {

    AliPay(Context context, int payType, String orderSn, OnPayListener onPayListener) {
        super(context, payType, orderSn, onPayListener);
    }

    @Override
    public void pay(String payInfo) {
        // The payment call blocks, so it runs on the io scheduler; the result is moved back to the
        // main thread before onResult touches the listener.
        Observable.fromCallable(() -> StandInPayApp.payV2(context, orderSn, payInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult);
    }

    private void onResult(Map<String, String> result) {
        // A null listener is allowed; the result is then dropped.
        if (onPayListener == null) {
            return;
        }
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            onPayListener.onPaySucceed(orderSn);
        } else {
            // Status 6001 is reported as code -2 (user cancelled), and any other non-9000 status
            // as -1; the raw status and the memo text are passed through.
            onPayListener.onPayFailed("6001".equals(status) ? -2 : -1, status, result.get("memo"));
        }
    }
}
