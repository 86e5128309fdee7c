/*
 * Serializable product record that Gson fills from JSON and that also produces display values for
 * a shop screen. When url is non-empty, the stock label is blank, the button always shows the buy
 * label and isSoldOut is false. Otherwise the stop time and the stock count pick the expired or
 * sold-out states. commodityType 0 selects the formatted salePrice with the money icon; any other
 * value selects coinsPrice with the coins icon.
 */
package com.norrenia.liveshop.entity.eshop;

import android.text.TextUtils;

import androidx.databinding.ObservableInt;

import com.norrenia.liveshop.R;
import com.norrenia.lzcms.liveroom.util.MoneyConvertUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

public class CommodityDetailsBean implements Serializable {
    /**
     * On reading, Gson accepts either an "id" or a "commodity_id" key for this field; on writing,
     * it always uses "id".
     */
    @SerializedName(alternate = "commodity_id", value = "id")
    private long id;
    private String name;
    @SerializedName("cover_url")
    private String coverUrl;
    private int price;
    @SerializedName("sale_price")
    private int salePrice;
    private int inventories;//库存
    private String type;
    @SerializedName("commodity_type")
    private int commodityType;
    @SerializedName("coins_price")
    private int coinsPrice;
    /**
     * Held in seconds: isSaleStop multiplies it by 1000 before comparing it with the clock in
     * milliseconds. When the key is missing it stays 0, so the sale counts as stopped.
     */
    @SerializedName("sale_stop_time")
    private long saleStopTime;
    private String url;
    private boolean soldOut;

    /**
     * A non-empty url suppresses the stock text; otherwise the count is appended as it is, so 5
     * gives "库存 5".
     */
    public String getInventoriesStr() {
        if (!TextUtils.isEmpty(url))
            return "";
        return "库存 " + inventories;
    }

    /**
     * Expiry is checked before stock, so a past stop time with 0 stock shows the expired label.
     * Only a stock of exactly 0 counts as sold out.
     */
    public String getSaleButtonStr() {
        if (TextUtils.isEmpty(url)) {
            if (isSaleStop()) {
                return "已过期";
            } else if (inventories == 0)
                return "已售罄";
        }
        return "立即购买";
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    private boolean published;

    /**
     * For type 0, salePrice goes through MoneyConvertUtil. For any other type, coinsPrice is
     * returned as plain digits, so 300 becomes "300". The price field is never read here.
     */
    public String getConversionPrice() {
        if (commodityType == 0)
            return MoneyConvertUtil.covertPrice(salePrice);
        else
            return String.valueOf(coinsPrice);
    }

    /**
     * A new ObservableInt is built on each call, so a binding holding an earlier one won't see
     * later changes to commodityType.
     */
    public ObservableInt getPriceDrawable() {
        ObservableInt observableInt = new ObservableInt();
        observableInt.set(commodityType == 0 ? R.mipmap.icon_money : R.mipmap.icon_coins);
        return observableInt;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getCoinsPrice() {
        return coinsPrice;
    }

    public void setCoinsPrice(int coinsPrice) {
        this.coinsPrice = coinsPrice;
    }

    public long getSaleStopTime() {
        return saleStopTime;
    }

    public void setSaleStopTime(long saleStopTime) {
        this.saleStopTime = saleStopTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public boolean isSoldOut() {
        // Follows the same rules as getSaleButtonStr. With an empty url it is true when the sale
        // has stopped or the stock is exactly 0, so a negative stock does not count.
        return (isSaleStop() || inventories == 0) && TextUtils.isEmpty(url);
    }

    public boolean isSaleStop() {
        // Example: saleStopTime 1000 becomes 1,000,000 ms, and any current time after that returns
        // true.
        return Calendar.getInstance().getTimeInMillis() > saleStopTime * 1000;
    }

    public String getType() {

        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getInventories() {
        return inventories;
    }

    public void setInventories(int inventories) {
        this.inventories = inventories;
    }
}
