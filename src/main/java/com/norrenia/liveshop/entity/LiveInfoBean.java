/*
 * Base data for one live show, exposing id, type, password flag and screen mode through
 * ILiveInfoBean, and title, cover and tags directly. ShowNoEndingBean extends it, and every field
 * here is read-only from code.
 */
package com.norrenia.liveshop.entity;

import com.norrenia.liveshop.app.ILiveInfoBean;

import java.util.List;

/**
 * 一场直播：回放列表的一项；未结束的直播(ShowNoEndingBean)在此之上另带主播、时间与状态
 */
public class LiveInfoBean implements ILiveInfoBean {
    private long id;
    private int type;
    private String title;
    private String cover_url;
    /**
     * A flag that a password is needed; no password value is held here.
     */
    private boolean password;
    private int screen_mode;
    private List<String> tags;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isPassword() {
        return password;
    }

    @Override
    public int getScreenMode() {
        return screen_mode;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<String> getTags() {
        return tags;
    }
}
