/*
 * Bottom sheet for buying coins. RechargeListModel loads the packages, and the agreement link
 * opens through LiveShopHelper. Confirm opens PayChoiceDialog only when a package is selected and
 * checkLogin passes. It closes this sheet and gives the new dialog the page context found by
 * pageOf.
 */
package com.norrenia.liveshop.ui.dialog;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.databinding.DialogRechargeListBinding;
import com.norrenia.liveshop.ui.viewmodel.RechargeListModel;

/**
 * 金币充值：选一个充值包后确认，进入选择支付方式。
 */
public class ReChargeDialog extends BaseBottomSheetDialog {

    public ReChargeDialog(Context context) {
        super(context);
        RechargeListModel viewModel = new RechargeListModel((Application) context.getApplicationContext());
        DialogRechargeListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recharge_list, null, false);
        setContentView(binding.getRoot());
        binding.setViewModel(viewModel);
        binding.imageCancel.setOnClickListener(v -> dismiss());
        binding.textAgreement.setOnClickListener(v -> LiveShopHelper.getInstance().goRechargeAgreement(context));
        binding.btnConfirm.setOnClickListener(v -> {
            // With no package selected, nothing happens and checkLogin is not called, because &&
            // stops at the first false.
            if (viewModel.selectedItem != null && checkLogin()) {
                dismiss();
                // PayChoiceDialog casts its context to LifecycleOwner, so it gets the unwrapped
                // page, not this dialog's wrapped context.
                new PayChoiceDialog(pageOf(context), viewModel.selectedItem).show();
            }
        });
        viewModel.initData();
    }

    /**
     * 对话框里的 Context 包着页面，支付方式框要用页面本身
     */
    private static Context pageOf(Context context) {
        // Peels ContextWrapper layers until a LifecycleOwner, e.g. a ContextThemeWrapper around an
        // Activity gives the Activity. If none is found, it returns the first context that is not
        // a wrapper.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
