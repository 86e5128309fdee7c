/*
 * Holds one ad creative. The constructor sets all five fields and the getters return them. There
 * are no setters, so an item keeps the values it was built with.
 */
package com.norrenia.videoijkplayer.media;

/**
 * 一条广告素材：广告位 id、广告 id、素材地址、点击跳转链接、展示时长(秒)。
 */
public class MediaItem {
    private long id;
    private long adid;
    private String url;
    private String linkUrl;
    private int duration;

    public MediaItem(long id, long adid, String url, String linkUrl, int duration) {
        this.id = id;
        this.adid = adid;
        this.url = url;
        this.linkUrl = linkUrl;
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public long getAdid() {
        return adid;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getDuration() {
        return duration;
    }
}
