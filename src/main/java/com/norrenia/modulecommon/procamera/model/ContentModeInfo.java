/*
 * Serializable model of one paike content detail read from JSON. Field names are used as keys,
 * except publishTime, which comes from "publish_time". Only attion and versions have setters.
 * Everything else is fixed by parsing, and a missing key leaves 0, false or null.
 */
package com.norrenia.modulecommon.procamera.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 拍客内容详情。JSON 的 "versions" 是版本数组，解析后由调用方挑出一个播放版本放入 versions（不参与 Gson 解析）。
 */
public class ContentModeInfo implements Serializable {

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
    private long creation_time;
    /**
     * The only field with a renamed key. Every other field matches its JSON key by name, for
     * example cover_url.
     */
    @SerializedName("publish_time")
    private long publishTime;
    private int status;
    private int state;
    private int comment_audit_mode;
    private String geo_address;
    private long view_count;
    private long like_count;
    private long comment_count;
    private long share_count;
    private long favorite_count;
    private boolean has_like;
    private boolean has_favorite;
    /**
     * Null when the JSON has no "tags" key.
     */
    private List<PaikeTagsBean> tags;
    /**
     * Has a setter, so the follow state can be flipped after parsing. has_like and has_favorite
     * have no setters.
     */
    private boolean attion;
    /**
     * transient also keeps it out of Java serialization. A copy rebuilt from a Serializable extra
     * therefore has versions null until setVersions is called on it again.
     */
    private transient Versions versions;

    /**
     * 视频的一个版本（清晰度/格式）。
     */
    public static class Versions implements Serializable {
        /**
         * The url of this version.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getFlag_icon_url() {
        return flag_icon_url;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public int getComment_audit_mode() {
        return comment_audit_mode;
    }

    public String getGeo_address() {
        return geo_address;
    }

    public long getView_count() {
        return view_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    public long getShare_count() {
        return share_count;
    }

    public long getFavorite_count() {
        return favorite_count;
    }

    public boolean isHas_like() {
        return has_like;
    }

    public boolean isHas_favorite() {
        return has_favorite;
    }

    public List<PaikeTagsBean> getTags() {
        return tags;
    }

    public boolean isAttion() {
        return attion;
    }

    public void setAttion(boolean attion) {
        this.attion = attion;
    }

    public Versions getVersions() {
        return versions;
    }

    /**
     * The caller fills this in after choosing a version. Until then getVersions returns null.
     */
    public void setVersions(Versions versions) {
        this.versions = versions;
    }
}
