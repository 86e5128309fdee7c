/*
 * Gson model whose only field is filled from the JSON key "icon_url".
 */
package com.norrenia.modulecommon.liveroom.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户等级。
 */
public class Level {

    @SerializedName("icon_url")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
