/*
 * Serializable data holder saying whether an unpaid order exists and, if so, giving its
 * identifier, amounts and creation time. It has no logic: every setter stores its argument as
 * given, so null, negative or zero values are kept. A new instance holds false, null and zeros
 * until its setters are called.
 */
package com.norrenia.usercenter.entity.usercontent;

import java.io.Serializable;

public class HasNoPayOrderBean implements Serializable {

    private boolean has_not_pay_order;
    private String order_sn;
    /**
     * Money is an int while both coin fields are doubles, so only money is limited to whole
     * numbers.
     */
    private int money;
    private double coins;
    private double add_coins;
    private long creation_time;

    public boolean isHas_not_pay_order() {
        return has_not_pay_order;
    }

    public void setHas_not_pay_order(boolean has_not_pay_order) {
        this.has_not_pay_order = has_not_pay_order;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public double getAdd_coins() {
        return add_coins;
    }

    public void setAdd_coins(double add_coins) {
        this.add_coins = add_coins;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(long creation_time) {
        this.creation_time = creation_time;
    }
}
