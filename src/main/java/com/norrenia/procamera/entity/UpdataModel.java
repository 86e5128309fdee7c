/*
 * Collects what the user enters for a publish: activity, title, location, cover path and chosen
 * tags.
 */
package com.norrenia.procamera.entity;

import com.norrenia.modulecommon.procamera.model.PaikeTagsBean;

import java.util.List;

/**
 * 一次拍客发布的内容：活动、标题、位置、封面与标签。
 */
public class UpdataModel {
    /**
     * Id of the chosen activity; it stays 0 until setActivity_id is called.
     */
    private long activity_id;
    private String title;
    /**
     * Latitude and longitude are 0.0 until setGeo is called; there is no separate setter for
     * either.
     */
    private double geo_latitude;
    private double geo_longitude;
    private String geo_address;
    /**
     * Local file path of the cover image.
     */
    private String cover_path;
    /**
     * Chosen tags; they stay null until setTags is called.
     */
    private List<PaikeTagsBean> tags;

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getGeo_latitude() {
        return geo_latitude;
    }

    public double getGeo_longitude() {
        return geo_longitude;
    }

    public String getGeo_address() {
        return geo_address;
    }

    /**
     * 发布位置：纬度、经度与地址。
     */
    public void setGeo(double latitude, double longitude, String address) {
        // Writes all three location fields together, so they always come from the same call.
        this.geo_latitude = latitude;
        this.geo_longitude = longitude;
        this.geo_address = address;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public List<PaikeTagsBean> getTags() {
        return tags;
    }

    public void setTags(List<PaikeTagsBean> tags) {
        this.tags = tags;
    }
}
