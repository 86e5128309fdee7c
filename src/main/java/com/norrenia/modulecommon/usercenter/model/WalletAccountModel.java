/*
 * Plain mutable holder of a wallet account's id, current coin balance and cumulative charge,
 * spending and earning totals, read and written through accessors that keep the snake_case field
 * names.
 */
package com.norrenia.modulecommon.usercenter.model;

public class WalletAccountModel {

    /**
     * Stays null until setAccount_id is called.
     */
    private String account_id;
    /**
     * Coin amounts are doubles and may carry fractions, while total_charge_money alone is a whole
     * long; every numeric field starts at zero until set.
     */
    private double coins;
    private long total_charge_money;
    private double total_charge_coins;
    private double total_spending_coins;
    private double total_earning_coins;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public long getTotal_charge_money() {
        return total_charge_money;
    }

    public void setTotal_charge_money(long total_charge_money) {
        this.total_charge_money = total_charge_money;
    }

    public double getTotal_charge_coins() {
        return total_charge_coins;
    }

    public void setTotal_charge_coins(double total_charge_coins) {
        this.total_charge_coins = total_charge_coins;
    }

    public double getTotal_spending_coins() {
        return total_spending_coins;
    }

    public void setTotal_spending_coins(double total_spending_coins) {
        this.total_spending_coins = total_spending_coins;
    }

    public double getTotal_earning_coins() {
        return total_earning_coins;
    }

    public void setTotal_earning_coins(double total_earning_coins) {
        this.total_earning_coins = total_earning_coins;
    }


}
