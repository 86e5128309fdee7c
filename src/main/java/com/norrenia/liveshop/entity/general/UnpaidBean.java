/*
 * Gson target for the answer to whether an unpaid coin recharge order exists. Apart from the flag,
 * it holds the order number, the amount, the coins, the payment type and the creation time. It is
 * not Serializable, unlike the account bean.
 */
package com.norrenia.liveshop.entity.general;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 是否存在未支付的金币充值订单
 */
public class UnpaidBean {
    /**
     * The getter is named isHasNotPayOrder, following the boolean getter pattern for a field
     * called hasNotPayOrder.
     */
    @SerializedName("has_not_pay_order")
    private boolean hasNotPayOrder;

    @SerializedName("order_sn")
    private String orderSn;
    @SerializedName("money")
    private int money; //充值金额
    @SerializedName("coins")
    private long coins; //充值金币数
    /**
     * An integer code whose values are not defined in this class.
     */
    @SerializedName("pay_type")
    private int payType;
    /**
     * Kept as a raw long; this class does not convert its unit.
     */
    @SerializedName("creation_time")
    private long creationTime;

    public boolean isHasNotPayOrder() {
        return hasNotPayOrder;
    }

    public void setHasNotPayOrder(boolean hasNotPayOrder) {
        this.hasNotPayOrder = hasNotPayOrder;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
}
