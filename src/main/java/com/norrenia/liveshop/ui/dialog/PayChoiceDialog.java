/*
 * Bottom sheet that picks a payment method for one recharge package through
 * DialogPayChoiceViewModel. On payEvent it takes order_sn from the payOrder JSON string and passes
 * it, with payStr, to RechargePayManager. On unpaidEvent it closes and lets the view model show
 * the unpaid order. A DismissEvent on RxBus also closes it.
 */
package com.norrenia.liveshop.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.business.RechargePayManager;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.databinding.DialogPayChoiceBinding;
import com.norrenia.liveshop.entity.general.PayItemBean;
import com.norrenia.liveshop.event.DismissEvent;
import com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel;
import com.ds.http.utils.GsonUtils;
import com.google.gson.JsonObject;

/**
 * 为一个充值包选择支付方式并下单；拿到支付参数后交给 RechargePayManager 支付，有未支付订单时改为提示该订单。
 * context 须是页面（LifecycleOwner）。
 */
public class PayChoiceDialog extends BaseBottomSheetDialog {

    public PayChoiceDialog(Context context, PayItemBean payItemBean) {
        super(context);
        // Receives the Application, not the page, so the view model does not hold the page.
        DialogPayChoiceViewModel viewModel = new DialogPayChoiceViewModel((Application) context.getApplicationContext(), payItemBean);
        DialogPayChoiceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pay_choice, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(viewModel);
        binding.imageCancel.setOnClickListener(v -> dismiss());
        // Cast without a check, so a context that is not a LifecycleOwner throws
        // ClassCastException. ReChargeDialog passes the page for this reason.
        LifecycleOwner owner = (LifecycleOwner) context;
        viewModel.payEvent.observe(owner, options -> {
            // payOrder is itself a JSON string, e.g. {"order_sn":"A1"} gives orderSn "A1". A
            // missing key throws here.
            String orderSn = GsonUtils.getGson().fromJson((String) options.get("payOrder"), JsonObject.class).get("order_sn").getAsString();
            RechargePayManager.getInstance().rechargePay(context, orderSn, (String) options.get("payStr"));
        });
        viewModel.unpaidEvent.observe(owner, unused -> {
            // Closed first so the unpaid-order dialog is not stacked under this one.
            dismiss();
            viewModel.showUnpaidDialog(context);
        });
        // Loads data only after the observers are attached.
        viewModel.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        addObserve(RxBus.getDefault().toObservable(DismissEvent.class).subscribe(dismissEvent -> dismiss()));
    }
}
