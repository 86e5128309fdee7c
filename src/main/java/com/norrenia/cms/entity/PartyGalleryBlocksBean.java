/*
 * Holds a list of DataBean items. The id, title and pictures have getters only, while videoId, the
 * publisher fields and both counts also have setters so they can be written after the item exists.
 * Pictures reuse ContentCmsInfoEntry.GroupImgsBean as their element type.
 */
package com.norrenia.cms.entity;

import java.util.List;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.io.Serializable;

/**
 * 图集区块下的内容；发布者、浏览数、点赞数和视频 id 取自内容详情后填入。
 */
public class PartyGalleryBlocksBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private long cms_content_id;
        public long getCms_content_id() {
            return cms_content_id;
        }

        private String content_title;
        public String getContent_title() {
            return content_title;
        }

        private List<ContentCmsInfoEntry.GroupImgsBean> pictures;
        public List<ContentCmsInfoEntry.GroupImgsBean> getPictures() {
            return pictures;
        }

        /**
         * Stays 0 until setVideoId is called, so a 0 here cannot be told apart from a real id of
         * 0.
         */
        private long videoId;
        public long getVideoId() {
            return videoId;
        }
        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        private long publisher_id;
        public void setPublisher_id(long publisher_id) {
            this.publisher_id = publisher_id;
        }

        private String publisher_nickname;
        public String getPublisher_nickname() {
            return publisher_nickname;
        }
        public void setPublisher_nickname(String publisher_nickname) {
            this.publisher_nickname = publisher_nickname;
        }

        /**
         * Null until setPublisher_avatar_url is called, like publisher_nickname above, so both
         * need null handling when shown.
         */
        private String publisher_avatar_url;
        public String getPublisher_avatar_url() {
            return publisher_avatar_url;
        }
        public void setPublisher_avatar_url(String publisher_avatar_url) {
            this.publisher_avatar_url = publisher_avatar_url;
        }

        /**
         * Both counts are primitive longs that default to 0, so an item reports 0 views and 0
         * likes until the setters run.
         */
        private long view_count;
        public long getView_count() {
            return view_count;
        }
        public void setView_count(long view_count) {
            this.view_count = view_count;
        }

        private long like_count;
        public long getLike_count() {
            return like_count;
        }
        public void setLike_count(long like_count) {
            this.like_count = like_count;
        }
    }
}
