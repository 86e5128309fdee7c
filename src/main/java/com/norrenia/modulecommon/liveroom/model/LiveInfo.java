/*
 * Gson model of one live entry. @SerializedName maps snake_case JSON keys onto camelCase fields,
 * and fields without the annotation use their own names as keys. Only getters exist, so every
 * value comes from parsing. A key missing from the JSON leaves the default: 0, false or null.
 */
package com.norrenia.modulecommon.liveroom.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播服务列表中的一个直播：type 2 为活动直播；state 1 预告，2 直播中，3 回放。
 */
public class LiveInfo {

    private long id;
    /**
     * Compare this with the type codes given in the class comment.
     */
    private int type;
    private String title;
    @SerializedName("room_title")
    private String roomTitle;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("screen_mode")
    private int screenMode;
    /**
     * Compare this with the state codes given in the class comment.
     */
    private int state;
    /**
     * Parsed from the key "password". It is kept apart from needRoomPassword, which comes from
     * "need_room_password".
     */
    private boolean password;
    @SerializedName("need_room_password")
    private boolean needRoomPassword;
    /**
     * A double, so the JSON may carry fractional prices.
     */
    private double price;
    @SerializedName("plan_start_time")
    private long planStartTime;
    @SerializedName("current_visitor_count")
    private int currentVisitorCount;
    @SerializedName("room_time")
    private long roomTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public int getState() {
        return state;
    }

    public boolean isPassword() {
        return password;
    }

    public boolean isNeedRoomPassword() {
        return needRoomPassword;
    }

    public double getPrice() {
        return price;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public int getCurrentVisitorCount() {
        return currentVisitorCount;
    }

    public long getRoomTime() {
        return roomTime;
    }
}
