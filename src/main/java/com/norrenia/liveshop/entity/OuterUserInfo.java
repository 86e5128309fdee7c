/*
 * Mutable holder for the logged-in host user's id, avatar URL and nickname; every field has a
 * setter, so it can be filled in code.
 */
package com.norrenia.liveshop.entity;

/**
 * 宿主应用登录用户的基本信息
 */
public class OuterUserInfo {
    private long id;
    private String avatarUrl;
    private String nickName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
