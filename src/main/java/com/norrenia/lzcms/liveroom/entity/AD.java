/*
 * Gson model of one ad. The JSON keys link and skip_time map to adLink and skipTime; name and
 * duration match their keys. It has only getters.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 一条直播间广告：名称、点击打开的链接、展示时长与可跳过时间（毫秒）。
 */
public class AD {
    private String name;
    @SerializedName("link")
    private String adLink;
    private long duration;
    @SerializedName("skip_time")
    private long skipTime;

    public String getName() {
        return name;
    }

    /**
     * The getter is spelled getADLink, while the field is adLink.
     */
    public String getADLink() {
        return adLink;
    }

    public long getDuration() {
        return duration;
    }

    public long getSkipTime() {
        return skipTime;
    }
}
