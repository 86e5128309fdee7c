/*
 * Gson body for a like request, carrying one ip_address field.
 */
package com.norrenia.serviceaccounts.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞请求体：点赞人的 IP。
 */
public class Address {
    @SerializedName("ip_address")
    private String mIpAddress;

    public void setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
    }
}
