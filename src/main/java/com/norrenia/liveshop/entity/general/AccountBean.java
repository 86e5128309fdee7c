/*
 * Gson-mapped, serializable account summary. It holds the coin balance, running totals for coins
 * charged, coins spent and coins earned, a money total, and the login and contact fields. Each
 * field has an explicit JSON key and a plain getter and setter, with no derived values. There are
 * two identifiers: a string accountId and a numeric id.
 */
package com.norrenia.liveshop.entity.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBean implements Serializable {
    /**
     * The coin totals and the money total are all long, so large sums read from JSON don't
     * overflow an int.
     */
    @SerializedName("total_charge_coins")
    private long totalChargeCoins;//累计充值金币

    /**
     * The unit of this money total isn't defined here; callers must format it themselves.
     */
    @SerializedName("total_charge_money")
    private long totalChargeMoney;
    @SerializedName("total_spending_coins")
    private long totalSpendingCoins;
    @SerializedName("total_earning_coins")
    private long totalEarningCoins;
    @SerializedName("coins")
    private long coins;
    /**
     * The string account_id is stored separately from the numeric id below, and nothing in this
     * class links the two.
     */
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("id")
    private long id;//本系统对应用户ID

    public long getTotalChargeCoins() {
        return totalChargeCoins;
    }

    public void setTotalChargeCoins(long totalChargeCoins) {
        this.totalChargeCoins = totalChargeCoins;
    }

    public long getTotalChargeMoney() {
        return totalChargeMoney;
    }

    public void setTotalChargeMoney(long totalChargeMoney) {
        this.totalChargeMoney = totalChargeMoney;
    }

    public long getTotalSpendingCoins() {
        return totalSpendingCoins;
    }

    public void setTotalSpendingCoins(long totalSpendingCoins) {
        this.totalSpendingCoins = totalSpendingCoins;
    }

    public long getTotalEarningCoins() {
        return totalEarningCoins;
    }

    public void setTotalEarningCoins(long totalEarningCoins) {
        this.totalEarningCoins = totalEarningCoins;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
