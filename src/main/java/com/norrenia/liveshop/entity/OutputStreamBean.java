/*
 * Holds the play address of one output stream, read from the play_address key.
 */
package com.norrenia.liveshop.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间的一路输出流
 */
public class OutputStreamBean {
    @SerializedName("play_address")
    private String playAddress;

    public String getPlayAddress() {
        return playAddress;
    }
}
