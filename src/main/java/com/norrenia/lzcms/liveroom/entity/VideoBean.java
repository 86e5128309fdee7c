/*
 * Gson model of one replay video: title, duration in seconds, cover URL and play URL, all
 * read-only.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 直播间的一个回顾视频；duration 为秒。
 */
public class VideoBean {
    private long id;
    private String title;
    private long duration;
    private String cover_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getUrl() {
        return url;
    }
}
