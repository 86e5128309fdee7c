/*
 * Serializable holder of what to share. WeChatShare reads url, title, disc and thumb straight from
 * the public fields, and the private request type and vote flag go through setters.
 */
package com.norrenia.thirdloginandshare.share;

import java.io.Serializable;

/**
 * 要分享的内容：标题、描述、缩略图（网址或本地路径）、链接
 */
public class ShareContent implements Serializable {
    public long id;
    public String title;
    public String disc;
    public String thumb;
    public String url;
    public UrlType type;
    private int reqType;
    private boolean isVote;

    /**
     * Web page is the only URL type.
     */
    public enum UrlType {
        WebPage
    }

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

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 内容类别，1 为新闻，4 为社区回复
     */
    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }
}
