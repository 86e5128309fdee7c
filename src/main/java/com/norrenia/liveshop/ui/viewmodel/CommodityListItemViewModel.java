/*
 * Wraps one commodity row for the list screen and turns taps into events on the parent
 * CommodityListViewModel, which its screen observes.
 */
package com.norrenia.liveshop.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

public class CommodityListItemViewModel extends ItemViewModel<CommodityListViewModel> {

    public ObservableField<CommodityDetailsBean> entity = new ObservableField<>();
    public ObservableInt position = new ObservableInt();

    /**
     * Posts the row's commodity, read at click time, to the parent's purchase event; itemClick
     * does the same for the details event.
     */
    public BindingCommand buyClick = new BindingCommand(() -> viewModel.goPurchaseEvent.postValue(entity.get()));

    public BindingCommand viewClick = new BindingCommand(() -> {

    });

    public BindingCommand itemClick = new BindingCommand(() -> viewModel.goDetailsEvent.postValue(entity.get()));

    public CommodityListItemViewModel(@NonNull CommodityListViewModel viewModel, CommodityDetailsBean entity, int position) {
        super(viewModel);
        this.entity.set(entity);
        this.position.set(position);
    }
}
