/*
 * Gson model of one recharge tier, with the fields named after the server keys.
 */
package com.norrenia.usercenter.entity.coins;

/**
 * 充值档位：money 为分，add_coins 为赠送金币。
 */
public class WalletChargeModel {
    private long id;
    private double coins;
    private long money;
    private double add_coins;
    /**
     * transient keeps this UI selection flag out of Gson parsing and output, so every freshly
     * parsed tier starts unselected.
     */
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public double getCoins() {
        return coins;
    }

    public long getMoney() {
        return money;
    }

    public double getAdd_coins() {
        return add_coins;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
