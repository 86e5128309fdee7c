/*
 * Carries a list of ContentsBean entries, each tying a CMS content id and title to a longitude and
 * latitude, all read through getters only.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 领导足迹：带坐标的内容。
 */
public class PartyFootmarkDetailsBean implements Serializable {

    private List<ContentsBean> contents;
    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean implements Serializable {

        private long cms_content_id;
        public long getCms_content_id() {
            return cms_content_id;
        }

        private String content_title;
        public String getContent_title() {
            return content_title;
        }

        /**
         * Both coordinates are primitive doubles, so an entry with no position reads as 0.0, 0.0
         * rather than null.
         */
        private double longitude;
        public double getLongitude() {
            return longitude;
        }

        private double latitude;
        public double getLatitude() {
            return latitude;
        }
    }
}
