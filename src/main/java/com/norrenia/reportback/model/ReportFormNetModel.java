/*
 * Gson model for one page of the current user's contributions, with the items in data. Each
 * DataBean reuses the base report fields and adds server state, list style, creation time in
 * seconds, editors and cover URLs. The two transient fields are skipped by Gson. They are set
 * afterwards through their setters: body_components gets the raw component ids from the response,
 * and bodyComponentInfo gets the content loaded for those ids.
 */
package com.norrenia.reportback.model;

import com.norrenia.cms.entity.AudioContent;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 我的投稿的一页（public/users/current/contributions）。
 */
public class ReportFormNetModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseReprotModel {

        /**
         * 0 待接收，1 已接收，2 已发布
         */
        private int state;
        private int list_item_mode;
        /**
         * Filled from the JSON key creation_time. The value is in seconds, unlike the millisecond
         * createTime of DraftReportModel. Uitls.getTimeFormatText takes milliseconds, so multiply
         * by 1000 before formatting, for example 60 seconds becomes 60000.
         */
        @SerializedName("creation_time")
        private long createTime;
        private List<String> editors;
        private List<Thumbnail> thumbnails;
        /**
         * 正文里用到的组件 id（pictures、videos ...），由接口原样取出
         */
        private transient JSONObject body_components;
        /**
         * Not read from the JSON. It holds the loaded component contents once they have been set.
         */
        private transient BodyComponent bodyComponentInfo;

        public int getState() {
            return state;
        }

        public int getList_item_mode() {
            return list_item_mode;
        }

        /**
         * 秒
         */
        public long getCreateTime() {
            return createTime;
        }

        public List<String> getEditors() {
            return editors;
        }

        public List<Thumbnail> getThumbnails() {
            return thumbnails;
        }

        public JSONObject getBody_components() {
            return body_components;
        }

        public void setBody_components(JSONObject body_components) {
            this.body_components = body_components;
        }

        public BodyComponent getBodyComponentInfo() {
            return bodyComponentInfo;
        }

        public void setBodyComponentInfo(BodyComponent bodyComponentInfo) {
            this.bodyComponentInfo = bodyComponentInfo;
        }

        /**
         * Only url is read from each thumbnail object; Gson ignores any other keys.
         */
        public static class Thumbnail {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * 正文组件按 id 取回的内容
         */
        public static class BodyComponent {
            /**
             * One map per media kind, keyed by component id. A map stays null until its setter is
             * called.
             */
            private HashMap<Long, ContentCmsInfoEntry.GroupImgsBean> pictureComponentMap;
            private HashMap<Long, VideoContent> videoComponentMap;
            private HashMap<Long, AudioContent> audioComponentMap;

            public HashMap<Long, ContentCmsInfoEntry.GroupImgsBean> getPictureComponentMap() {
                return pictureComponentMap;
            }

            public void setPictureComponentMap(HashMap<Long, ContentCmsInfoEntry.GroupImgsBean> pictureComponentMap) {
                this.pictureComponentMap = pictureComponentMap;
            }

            public HashMap<Long, VideoContent> getVideoComponentMap() {
                return videoComponentMap;
            }

            public void setVideoComponentMap(HashMap<Long, VideoContent> videoComponentMap) {
                this.videoComponentMap = videoComponentMap;
            }

            public void setAudioComponentMap(HashMap<Long, AudioContent> audioComponentMap) {
                this.audioComponentMap = audioComponentMap;
            }
        }
    }
}
