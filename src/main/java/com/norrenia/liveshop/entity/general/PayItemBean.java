/*
 * One recharge package: id, price, coins and bonus coins read from data, plus an observable
 * selection flag.
 */
package com.norrenia.liveshop.entity.general;

import androidx.databinding.ObservableBoolean;

import com.google.gson.annotations.SerializedName;

/**
 * 金币充值包：money 为价格（分），coins 为金币数，add_coins 为赠送金币；isSelected 为列表中的选中状态
 */
public class PayItemBean {
    private long id;
    private int money;
    private int coins;
    @SerializedName("add_coins")
    private int addCoins;
    /**
     * Transient, so Gson never sets it; each bean starts unselected, and the recharge row binding
     * watches this object to update the row's selected state.
     */
    public transient ObservableBoolean isSelected = new ObservableBoolean();

    public long getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getCoins() {
        return coins;
    }

    public int getAddCoins() {
        return addCoins;
    }

    public ObservableBoolean getIsSelected() {
        return isSelected;
    }
}
