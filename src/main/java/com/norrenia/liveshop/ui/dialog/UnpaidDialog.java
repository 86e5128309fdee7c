/*
 * Shows a bottom sheet for an unpaid order that back press and outside taps cannot close, backed
 * by an UnpaidDialogViewModel built from the same UnpaidBean. The cancel image, the view model's
 * dismiss event and any DismissEvent on the RxBus close it. A pay-method string from the view
 * model is passed to RechargePayManager with unpaidBean.getOrderSn().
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
import com.norrenia.liveshop.databinding.DialogUnpaidBinding;
import com.norrenia.liveshop.entity.general.UnpaidBean;
import com.norrenia.liveshop.event.DismissEvent;
import com.norrenia.liveshop.ui.viewmodel.UnpaidDialogViewModel;

public class UnpaidDialog extends BaseBottomSheetDialog {
    private UnpaidDialogViewModel viewModel;
    private UnpaidBean unpaidBean;

    public UnpaidDialog(Context context, UnpaidBean unpaidBean) {
        super(context);
        this.unpaidBean = unpaidBean;
        // Back press and outside taps do nothing, so the dialog closes through the cancel image,
        // the view model's dismiss event or a DismissEvent.
        setCancelable(false);
        viewModel = new UnpaidDialogViewModel((Application) context.getApplicationContext(),unpaidBean);
        DialogUnpaidBinding dialogUnpaidBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_unpaid, null, false);
        setContentView(dialogUnpaidBinding.getRoot());
        dialogUnpaidBinding.setViewModel(viewModel);
        dialogUnpaidBinding.imageCancel.setOnClickListener(view -> dismiss());
        initObserve();
    }

    private void initObserve(){
        // Both observers cast context to LifecycleOwner, so the dialog must be built with an
        // Activity or other LifecycleOwner or this throws ClassCastException; they follow that
        // owner's lifecycle, not the dialog's.
        viewModel.dismissEvent.observe((LifecycleOwner) context, unused -> dismiss());
        viewModel.payStrEvent.observe((LifecycleOwner) context, s -> pay(s));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Any DismissEvent posted on the default RxBus closes this dialog; the subscription is
        // handed to addObserve.
        addObserve(RxBus.getDefault().toObservable(DismissEvent.class).subscribe(dismissEvent -> dismiss()));
    }
    private void pay(String payMethod){
        // Starts payment for this order with the method string the view model emitted.
        RechargePayManager.getInstance().rechargePay(context, unpaidBean.getOrderSn() ,payMethod);
    }
}
