/*
 * Carries one post attachment as parsed: id, name, type code, media URL, thumbnail URL, width and
 * height, all read-only through getters.
 */
package com.norrenia.modulecommon.community.model;

import java.io.Serializable;

/**
 * 圈子帖子的附件：type 1 图片，2 视频。
 */
public class Attachment implements Serializable {

    private long id;
    private String name;
    /**
     * Returned as the raw code; nothing here checks it against the two documented values.
     */
    private int type;
    private String url;
    private String thumbnail_url;
    private int width;
    private int height;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    /**
     * Width and height are 0 when the reply omits them, so ratio math must guard against division
     * by zero.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
