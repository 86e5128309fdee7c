/*
 * Image-text host settings. Gson maps host_avatar_url and host_show_name onto the fields, and the
 * constructor allows building an instance directly from the two values.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 图文直播的主持人设置：头像和显示名。
 */
public class ImageTextConfigBean {
    @SerializedName("host_avatar_url")
    private String hostAvatarUrl;
    @SerializedName("host_show_name")
    private String hostShowName;

    public ImageTextConfigBean(String hostAvatarUrl, String hostShowName) {
        this.hostAvatarUrl = hostAvatarUrl;
        this.hostShowName = hostShowName;
    }

    public String getHostAvatarUrl() {
        return hostAvatarUrl;
    }

    public String getHostShowName() {
        return hostShowName;
    }
}
