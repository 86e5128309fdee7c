/*
 * Bottom sheet that shows a commodity's purchase details through a BuyCommodityViewModel bound to
 * dialog_buy_commodity, filled once from the bean passed to the constructor. Back press and
 * outside touches do not close it; the cancel icon and the buy button both just dismiss it.
 */
package com.norrenia.liveshop.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.databinding.DialogBuyCommodityBinding;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.norrenia.liveshop.ui.viewmodel.BuyCommodityViewModel;

public class BuyCommodityDialog extends BaseBottomSheetDialog {

    private DialogBuyCommodityBinding dataBinding;
    /**
     * Created with the dialog, so each dialog instance has its own view model.
     */
    private BuyCommodityViewModel viewModel = new BuyCommodityViewModel();

    public BuyCommodityDialog(Context context, CommodityDetailsBean data) {
        super(context);
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_buy_commodity, null, false);
        setContentView(dataBinding.getRoot());
        dataBinding.setViewModel(viewModel);
        setCancelable(false);

        viewModel.initData(data);

        dataBinding .imageCancel.setOnClickListener(v -> {
            dismiss();
        });

        dataBinding .buttonBuy.setOnClickListener(v -> {
            dismiss();
        });
    }
}
