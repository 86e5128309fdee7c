/*
 * Holds one video item in a list, with its author, activity, counters, processing status and
 * version sizes. It is Serializable so a list of these can travel as an intent extra to the
 * vertical video pager.
 */
package com.norrenia.procamera.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 拍客列表中的一条视频内容。status 0 转码中；state 1 审核中，2 审核未通过。
 */
public class ContentModel implements Serializable {
    /**
     * Content id, used to identify the video.
     */
    private long id;
    private String title;
    private String cover_url;
    private String flag_icon_url;
    private long author_id;
    private String author_name;
    private String author_nickname;
    private String author_avatar_url;
    private long activity_id;
    private String activity_name;
    /**
     * Creation time; the field has a setter but no getter in this class.
     */
    private long creation_time;
    /**
     * View, like, comment and share counters. Only views and likes have getters here; comments and
     * shares are set only.
     */
    private long view_count;
    private long like_count;
    private long comment_count;
    private long share_count;
    /**
     * Transcoding status: 0 means still transcoding.
     */
    private int status;
    /**
     * Review state: 1 means under review and 2 means rejected.
     */
    private int state;
    /**
     * Size of each version of the video. The list stays null when the data has none.
     */
    private List<VersionsBean> versions;

    /**
     * 视频的一个版本的尺寸。
     */
    public static class VersionsBean implements Serializable {
        /**
         * VersionsBean must be Serializable too, because the list is written out along with its
         * parent item.
         */
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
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

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getFlag_icon_url() {
        return flag_icon_url;
    }

    public void setFlag_icon_url(String flag_icon_url) {
        this.flag_icon_url = flag_icon_url;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(long author_id) {
        this.author_id = author_id;
    }

    /**
     * The plain author name is set only; the screens read author_nickname.
     */
    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public void setAuthor_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public void setAuthor_avatar_url(String author_avatar_url) {
        this.author_avatar_url = author_avatar_url;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setCreation_time(long creation_time) {
        this.creation_time = creation_time;
    }

    public long getView_count() {
        return view_count;
    }

    public void setView_count(long view_count) {
        this.view_count = view_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public List<VersionsBean> getVersions() {
        return versions;
    }
}
