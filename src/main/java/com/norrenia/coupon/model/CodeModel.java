/*
 * Gson model of one coupon, read-only through its getters. start_time and stop_time map to the
 * validity fields.
 */
package com.norrenia.coupon.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一张优惠券：type 1 抵扣（deduction 元），其他为折扣（discount 折）；有效期起止（秒）。
 */
public class CodeModel {
    /**
     * A value of 1 means deduction applies; any other value means discount applies.
     */
    private int type;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("stop_time")
    private long stopTime;
    private double deduction;
    private double discount;

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public double getDeduction() {
        return deduction;
    }

    public double getDiscount() {
        return discount;
    }
}
