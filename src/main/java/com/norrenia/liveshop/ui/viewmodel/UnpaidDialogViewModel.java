/*
 * Backs the dialog for an unpaid recharge order. Both commands read the order number from
 * unpaidBean, which the constructor sets and which must be non-null before either command is
 * clicked. payClick asks the server for WeChat payment parameters and hands the returned string to
 * the view through payStrEvent. cancelClick cancels the order with an empty remark and then fires
 * dismissEvent. Each event fires only from its request's onSuccess, so a failed request fires
 * nothing.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.entity.general.UnpaidBean;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 未支付的充值订单：继续支付时取得微信支付参数（payStrEvent），取消时关闭订单（dismissEvent）。
 */
public class UnpaidDialogViewModel extends BaseViewModel {

    public UnpaidBean unpaidBean;
    public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> payStrEvent = new SingleLiveEvent<>();

    public BindingCommand payClick = new BindingCommand(() -> {
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("order_sn", unpaidBean.getOrderSn());
        ApiHelper.getGeneralApi().wechatPay(orderMap)
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String payStr) {
                        payStrEvent.setValue(payStr);
                    }
                });
    });

    public BindingCommand cancelClick = new BindingCommand(() -> {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", unpaidBean.getOrderSn());
        map.put("remark", "");
        ApiHelper.getGeneralApi().cancelOrder(map)
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody responseBody) {
                        // dismissEvent carries no payload, so call() only signals its observer.
                        dismissEvent.call();
                    }
                });
    });

    public UnpaidDialogViewModel(@NonNull Application application, UnpaidBean unpaidBean) {
        super(application);
        this.unpaidBean = unpaidBean;
    }
}
