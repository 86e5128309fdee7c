/*
 * Describes one named variant with width, height, bitrate and URL, filled by Gson from the
 * matching JSON keys; bitrate is a double, so fractional values are kept.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class Versions {

    @SerializedName("name")
    private String mName;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("bitrate")
    private double mBitrate;

    @SerializedName("url")
    private String mUrl;

    public String getName() {
        return mName;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public double getBitrate() {
        return mBitrate;
    }

    public String getUrl() {
        return mUrl;
    }
}
