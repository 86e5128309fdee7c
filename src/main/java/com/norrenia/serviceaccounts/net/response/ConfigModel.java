/*
 * Carries the limit read from video_duration_limit, which stays 0 when that key is absent.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class ConfigModel {
    @SerializedName("video_duration_limit")
    private int videoDurationLimit;

    public int getVideoDurationLimit() {
        return videoDurationLimit;
    }
}
