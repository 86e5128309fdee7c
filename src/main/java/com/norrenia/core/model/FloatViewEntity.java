package com.norrenia.core.model;

import java.io.Serializable;

/**
 * 首页浮动播放器的一条音频/直播（type 为 "audio" 或 "live"）。
 */
public class FloatViewEntity implements Serializable {
    private long id;
    private String title;
    private String desc;
    private String thumbUrl;
    private String audioUrl;
    private long duration;
    private String type;
    private boolean live;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
