/*
 * Keeps the commodity being bought and a purchase quantity that starts at 1 and moves by exactly
 * one per plus or minus call, for a buy dialog to bind.
 */
package com.norrenia.liveshop.ui.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

public class BuyCommodityViewModel extends ViewModel {

    public ObservableField<CommodityDetailsBean> details = new ObservableField<>();

    /** 购买数量 */
    public ObservableInt count = new ObservableInt(1);

    public void initData(CommodityDetailsBean entity) {
        details.set(entity);
    }

    /** 加号 */
    public void onPlus() {
        count.set(count.get() + 1);
    }

    /** 减号 */
    public void onMinus() {
        count.set(count.get() - 1);
    }
}
