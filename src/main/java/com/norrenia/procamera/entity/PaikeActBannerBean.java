/*
 * Holds the home carousel data: each slide links one picture to an activity id.
 */
package com.norrenia.procamera.entity;

import java.util.ArrayList;

/**
 * 拍客首页轮播：每张图对应一个活动。
 */
public class PaikeActBannerBean {
    /**
     * Null when the data carries no list.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Activity opened when this slide is tapped.
         */
        private long activity_id;
        private String slide_picture_url;

        public long getActivity_id() {
            return activity_id;
        }

        public String getSlide_picture_url() {
            return slide_picture_url;
        }
    }
}
