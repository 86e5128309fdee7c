/*
 * Holds the reply of the body-components request as one list per component kind: picture sets,
 * pictures, videos, audios, lives, users, contents, shows and files. AudioIndexFragment reads only
 * getAudios and getLives, matching their ids against the ids it posted. It checks each list for
 * null and for emptiness before use. The class is Serializable, so it can go into an Intent or
 * Bundle as long as the list elements are Serializable too.
 */
package com.norrenia.cms.audio.entity;

import com.norrenia.cms.entity.AudioContent;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;
import com.norrenia.modulecommon.usercenter.model.Account;

import java.io.Serializable;
import java.util.List;

public class ComponentsBaseBean implements Serializable {

    /**
     * Typed as com.norrenia.cms.entity.PicturesetsBean, which is a separate class from the nested
     * PicturesetsBean declared below.
     */
    private List<com.norrenia.cms.entity.PicturesetsBean> picturesets;

    /**
     * Getter-and-setter bean whose snake_case field names match the JSON keys in the sample above.
     * Being static, it needs no outer instance. It does not implement Serializable itself.
     */
    public static class PicturesetsBean {
        /**
         * id : 34
         * name : IMG1_增量.jpg
         * transform : ["thumbnail_crop_x_200","thumbnail_crop_x_400"]
         * category : 0
         * count : 1
         * compression : false
         * must_verify : false
         * i18n : []
         */

        private int id;
        private String name;
        private int category;
        private int count;
        private boolean compression;
        private boolean must_verify;
        /**
         * Names of image variants, as in the sample's transform array.
         */
        private List<String> transform;
        private List<?> i18n;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isCompression() {
            return compression;
        }

        public void setCompression(boolean compression) {
            this.compression = compression;
        }

        public boolean isMust_verify() {
            return must_verify;
        }

        public void setMust_verify(boolean must_verify) {
            this.must_verify = must_verify;
        }

        public List<String> getTransform() {
            return transform;
        }

        public void setTransform(List<String> transform) {
            this.transform = transform;
        }

        public List<?> getI18n() {
            return i18n;
        }

        public void setI18n(List<?> i18n) {
            this.i18n = i18n;
        }
    }

    //pictures
    private List<ContentCmsInfoEntry.GroupImgsBean> pictures;
    //videos
    private List<VideoContent> videos;
    //audios
    private List<AudioContent> audios;
    //lives
    private List<ContentCmsInfoEntry.LiveBean> lives;
    private List<Account.UserBean> users;
    //contents
    private List<ContentCmsInfoEntry> contents;
    //shows
    private List<LiveInfo> shows;
    //files
    private List<ContentCmsInfoEntry.FileBean> files;

    /**
     * Getters and setters hand over the list object itself, so a caller that changes a returned
     * list changes this bean.
     */
    public List<ContentCmsInfoEntry.GroupImgsBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<ContentCmsInfoEntry.GroupImgsBean> pictures) {
        this.pictures = pictures;
    }

    public List<VideoContent> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoContent> videos) {
        this.videos = videos;
    }

    /**
     * AudioIndexFragment reads each AudioContent's id, introduction, duration and versions, where
     * each version has a name and URL.
     */
    public List<AudioContent> getAudios() {
        return audios;
    }

    public void setAudios(List<AudioContent> audios) {
        this.audios = audios;
    }

    /**
     * Each live carries m3u8, flv and rtmp URLs, from which AudioIndexFragment picks one.
     */
    public List<ContentCmsInfoEntry.LiveBean> getLives() {
        return lives;
    }

    public void setLives(List<ContentCmsInfoEntry.LiveBean> lives) {
        this.lives = lives;
    }

    public List<com.norrenia.cms.entity.PicturesetsBean> getPicturesets() {
        return picturesets;
    }

    public void setPicturesets(List<com.norrenia.cms.entity.PicturesetsBean> picturesets) {
        this.picturesets = picturesets;
    }

    public List<Account.UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<Account.UserBean> users) {
        this.users = users;
    }

    public List<ContentCmsInfoEntry> getContents() {
        return contents;
    }

    public void setContents(List<ContentCmsInfoEntry> contents) {
        this.contents = contents;
    }

    public List<LiveInfo> getShows() {
        return shows;
    }

    public void setShows(List<LiveInfo> shows) {
        this.shows = shows;
    }

    public List<ContentCmsInfoEntry.FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<ContentCmsInfoEntry.FileBean> files) {
        this.files = files;
    }

}
