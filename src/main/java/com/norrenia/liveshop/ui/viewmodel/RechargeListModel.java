/*
 * Holds the recharge packages for a data-bound list and keeps at most one of them marked selected.
 * initData fetches the packages, replaces the list and selects the first. A tap on a row runs
 * onItemClick, which calls select to move the isSelected flag from the old item to the new one.
 * selectedItem is the state both paths share, and coins exposes the balance held by CoinsManager.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableLong;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.business.CoinsManager;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.general.PayItemBean;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 金币充值包列表：单选一个充值包，默认选第一个；coins 为当前金币余额。
 */
public class RechargeListModel extends BaseViewModel {

    public ObservableLong coins = CoinsManager.getInstance().getCoins(true);
    public PayItemBean selectedItem;
    public ObservableList<PayItemBean> itemModels = new ObservableArrayList<>();
    public BindingCommand<PayItemBean> onItemClick = new BindingCommand<>(this::select);
    /**
     * Each row is bound to its item as viewModel in item_recharge, and onItemClick is passed in as
     * the listener extra so the row can report taps.
     */
    public ItemBinding<PayItemBean> itemBinding = ItemBinding.<PayItemBean>of(BR.viewModel, R.layout.item_recharge)
            .bindExtra(BR.listener, onItemClick);

    public RechargeListModel(@NonNull Application application) {
        super(application);
    }

    public void initData() {
        ApiHelper.getGeneralApi().getPayItems()
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<List<PayItemBean>>() {
                    @Override
                    protected void onSuccess(List<PayItemBean> payItemBeans) {
                        itemModels.clear();
                        // Selection is reset before refilling so that select does not clear the
                        // flag on an item that is no longer listed. An empty or null reply leaves
                        // the list empty with nothing selected.
                        selectedItem = null;
                        if (!CollectionUtil.isEmpty(payItemBeans)) {
                            itemModels.addAll(payItemBeans);
                            select(payItemBeans.get(0));
                        }
                    }
                });
    }

    private void select(PayItemBean item) {
        if (selectedItem != null) {
            selectedItem.getIsSelected().set(false);
        }
        item.getIsSelected().set(true);
        selectedItem = item;
    }
}
