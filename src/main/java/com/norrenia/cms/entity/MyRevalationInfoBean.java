/*
 * Serializable detail of one of the user's own tip-offs: author, body, creation time, state,
 * contact name and phone, plus picture and video component ids.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 我的爆料详情；pictures/videos 为组件 id，用 body-components 换成地址。
 */
public class MyRevalationInfoBean implements Serializable {

    /**
     * Parsed but has no getter in this class.
     */
    private long id;

    private String nickname;
    public String getNickname() {
        return nickname;
    }

    private String avatar_url;
    public String getAvatar_url() {
        return avatar_url;
    }

    private String body;
    public String getBody() {
        return body;
    }

    private long creation_time;
    public long getCreation_time() {
        return creation_time;
    }

    /**
     * The meaning of each state value is not defined in this class.
     */
    private int state;
    public int getState() {
        return state;
    }

    private String real_name;
    public String getReal_name() {
        return real_name;
    }

    private String phone_number;
    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Boxed Long ids, ready to be sent in a component lookup.
     */
    private List<Long> pictures;
    public List<Long> getPictures() {
        return pictures;
    }

    private List<Long> videos;
    public List<Long> getVideos() {
        return videos;
    }
}
