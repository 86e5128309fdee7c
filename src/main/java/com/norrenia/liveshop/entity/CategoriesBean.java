/*
 * Holds one live-stream category: key, display name, hot flag and two image URLs.
 */
package com.norrenia.liveshop.entity;

/**
 * 直播分类
 */
public class CategoriesBean {
    private String key;
    private String name;
    /**
     * Only key and cover_url have setters; name, is_hot and banner_url can only be read.
     */
    private boolean is_hot;
    private String cover_url;
    private String banner_url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getBanner_url() {
        return banner_url;
    }
}
