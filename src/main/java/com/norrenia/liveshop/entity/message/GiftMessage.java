/*
 * A user message for a gift. Gson fills giftId, count and totalCoins from snake_case keys.
 * handleMessage passes the whole message to the callback's onGift.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.entity.GiftBean;
import com.norrenia.liveshop.mqtt.IMessageCallBack;
import com.google.gson.annotations.SerializedName;

public class GiftMessage extends AbsUserMessageBean {
    @SerializedName("gift_id")
    private long giftId;
    @SerializedName("count")
    private int count;
    @SerializedName("total_coins")
    private long totalCoins;

    /**
     * Has no SerializedName, so Gson matches it only by a "gift" key. Otherwise it stays null
     * until setGift is called.
     */
    private GiftBean gift;

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onGift(this);
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(long totalCoins) {
        this.totalCoins = totalCoins;
    }

}
