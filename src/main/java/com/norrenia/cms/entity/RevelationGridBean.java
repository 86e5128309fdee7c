/*
 * One cell in a revelation's media grid, holding an id, a numeric type, a url and a cover url.
 * Every field has a setter, so cells can be built in code.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 爆料详情的图片/视频格子：type 1 图片，2 视频。
 */
public class RevelationGridBean implements Serializable {

    private long id;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    /**
     * A plain int with no constants defined here: it defaults to 0, and any value is accepted
     * without checks.
     */
    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    private String url;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    private String cover_url;
    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
