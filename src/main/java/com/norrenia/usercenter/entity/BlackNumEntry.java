/*
 * Read-only Gson model for one blocked user. The server keys creation_time and avatar_url map onto
 * camel-case fields, and id and nickname map by name.
 */
package com.norrenia.usercenter.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 黑名单中的一个用户；creation_time 为拉黑时间（秒）。
 */
public class BlackNumEntry {
    private long id;
    private String nickname;
    @SerializedName("creation_time")
    private long creationTime;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
