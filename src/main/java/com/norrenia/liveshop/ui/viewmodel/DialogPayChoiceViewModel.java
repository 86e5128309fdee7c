/*
 * Drives a payment dialog: it loads the available pay types with the first preselected, keeps
 * single selection among them, and on a throttled confirm creates a charging order for
 * payItemBean. When WeChat is chosen, the order's order_sn is sent to the WeChat pay request, and
 * the pay string plus raw order text are posted through payEvent for the screen to start payment.
 * Error code 10000 instead fires unpaidEvent, after which the screen can call showUnpaidDialog to
 * fetch and show the pending order.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.binding.command.BindingConsumer;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.general.PayItemBean;
import com.norrenia.liveshop.entity.general.PayTypeBean;
import com.norrenia.liveshop.entity.general.UnpaidBean;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.dialog.UnpaidDialog;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.ds.http.utils.GsonUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class DialogPayChoiceViewModel extends BaseViewModel {

    /**
     * 普通商品,现金充值，vip充值等等，全部统一成为payItem,支付参数也就相同。
     */
    public PayItemBean payItemBean;

    /**
     * 充值通知
     */
    public SingleLiveEvent<Map<String, Object>> payEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> unpaidEvent = new SingleLiveEvent<>();

    /**
     * Last pay type the user picked; it may be deselected while still referenced, so callers check
     * its isSelected flag too.
     */
    public PayTypeBean selectedType;
    public ObservableList<PayTypeBean> itemModels = new ObservableArrayList<>();//列表数据
    /**
     * Toggles the tapped type and, when it differs from selectedType, clears the old one and takes
     * its place. Example: with A selected, tapping B turns B on and A off and makes B
     * selectedType; tapping B again turns B off while selectedType stays B.
     */
    public BindingCommand<PayTypeBean> onItemClick = new BindingCommand<>(payTypeBean -> {

        payTypeBean.getIsSelected().set(!payTypeBean.getIsSelected().get());
        if (payTypeBean != selectedType) {
            if (selectedType != null &&  selectedType.isSelected.get())
                selectedType.getIsSelected().set(!selectedType.getIsSelected().get());

            selectedType = payTypeBean;
        }

    });
    /**
     * Rows bind the bean as viewModel and onItemClick as listener.
     */
    public ItemBinding<PayTypeBean> itemBinding = ItemBinding.<PayTypeBean>of(BR.viewModel, R.layout.item_pay_choice)
            .bindExtra(BR.listener, onItemClick);//弹窗列表

    /**
     * 点击确定，创建订单，然后发送支付信号
     */
    public BindingCommand<Context> onConfirm = new BindingCommand<>(new BindingConsumer<Context>() {
        // Captured once the stream below is subscribed, which happens while this consumer is
        // constructed, so call can push clicks into it.
        private ObservableEmitter<Context> contextEmitter;

        // Clicks go through throttleFirst: the first passes, and any arriving within the next 2000
        // ms are dropped.
        Disposable observable = Observable.create(new ObservableOnSubscribe<Context>() {
            @Override
            public void subscribe(ObservableEmitter<Context> emitter) throws Exception {
                contextEmitter = emitter;
            }
        })
                .throttleFirst(2000, TimeUnit.MILLISECONDS)//在2s内防抖
                .subscribe(context -> {
                    // An order is created only when a type is still selected and the login check
                    // passes for the clicked context.
                    if (selectedType != null && selectedType.getIsSelected().get() && CommonHelper.checkLoginWithDialog(context))
                        chargingOrders();

                });

        @Override
        public void call(Context context) {
            // Clicks arriving before the emitter is set are ignored.
            if (contextEmitter != null)
                contextEmitter.onNext(context);
        }
    });

    public void cancelOrders(String orderSn) {
    }

    public DialogPayChoiceViewModel(@NonNull Application application, PayItemBean payItemBean) {
        super(application);
        this.payItemBean = payItemBean;
    }

    /**
     * The first returned type is preselected both in its flag and in selectedType, so confirm
     * works without a tap.
     */
    public void initData() {

        ApiHelper.getGeneralApi().getPayTypes()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<PayTypeBean>>() {
                    @Override
                    protected void onSuccess(List<PayTypeBean> payTypeBeans) {
                        itemModels.clear();
                        if (!CollectionUtil.isEmpty(payTypeBeans)) {
                            payTypeBeans.get(0).isSelected.set(true);
                            selectedType = payTypeBeans.get(0);
                        }
                        itemModels.addAll(payTypeBeans);
                    }

                });

    }

    /**
     * Builds the order request from payItemBean's id and platform 1, then chains the pay request
     * onto the order response.
     */
    private void chargingOrders() {

        Map<String, Object> unPayOrderMap = new HashMap<>();
        unPayOrderMap.put("pay_item_id", payItemBean.getId());
        unPayOrderMap.put("platform", 1);//1:适用于android的参数
        // WeChat is decided once from the key selected at this moment, and the same flag later
        // goes into payEvent.
        boolean isWechat = "wechat-app".equals(selectedType.getKey());

        // A holder is used because the lambda below cannot reassign a local; it carries the raw
        // order response to onSuccess.
        AtomicReference<String> payOrder = new AtomicReference<>("");
        ApiHelper.getGeneralApi()
                .chargingOrders(unPayOrderMap)
                .flatMap(result -> {
                    Map<String, String> orderMap = new HashMap<>();
                    // The order number is read from the response object {"order_sn":..}, while
                    // payOrder keeps the raw response text.
                    String orderSn = GsonUtils.getGson().fromJson(result, JsonObject.class).get("order_sn").getAsString();
                    orderMap.put("order_sn", orderSn);
                    payOrder.set(result);
                    Observable<String> pay = null;
                    if (isWechat) {
                        //微信支付
                        pay = ApiHelper.getGeneralApi().wechatPay(orderMap);
                    }
                    return pay;

                })
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The screen receives isWechat, the pay request's response and the raw
                        // order response together.
                        Map<String, Object> optionsMap = new HashMap<>();
                        optionsMap.put("isWechat", isWechat);
                        optionsMap.put("payStr", s);
                        optionsMap.put("payOrder", payOrder.get());
                        payEvent.postValue(optionsMap);
                    }

                    @Override
                    public void doOnError(ApiException ex) {
                        //因未支付弹窗，需要忽略公共的错误判断
                        if (ex.getCode() == 10000) {
                            // Code 10000 skips the shared handling in super.doOnError and goes
                            // straight to onError.
                            onError(ex);
                        } else {
                            super.doOnError(ex);
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Base error handling still runs first; code 10000 then signals the screen
                        // to show the unpaid order.
                        if (ex.getCode() == 10000) {
                            unpaidEvent.call();
                        }
                    }
                });

    }


    /**
     * The context is used only to build the dialog; nothing is shown when the server reports no
     * unpaid order, and a failure while creating or showing it is printed rather than thrown.
     */
    public void showUnpaidDialog(Context context) {

        ApiHelper.getGeneralApi()
                .getUnpaidOrder()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UnpaidBean>() {
                    @Override
                    protected void onSuccess(UnpaidBean unpaidBean) {
                        if (unpaidBean.isHasNotPayOrder()) {
                            try {
                                UnpaidDialog dialog = new UnpaidDialog(context, unpaidBean);
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                });

    }
}
