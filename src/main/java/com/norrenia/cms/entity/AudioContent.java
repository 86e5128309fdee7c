/*
 * Serializable audio component with an id, introduction, duration, one play URL and a list of
 * name-plus-URL versions; every field is read-only once parsed.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 音频组件(body-components 的 audios)：versions 为各码率/格式的播放地址。
 */
public class AudioContent implements Serializable {

    private long id;
    public long getId() {
        return id;
    }

    private String introduction;
    public String getIntroduction() {
        return introduction;
    }

    private long duration;
    public long getDuration() {
        return duration;
    }

    /**
     * Its getter is getPlayUrl, further down, which is named differently from the other getters.
     */
    private String play_url;

    private List<AudioVersion> versions;
    public List<AudioVersion> getVersions() {
        return versions;
    }

    public String getPlayUrl() {
        return play_url;
    }
    /**
     * One playable version: a name and the URL to play.
     */
    public static class AudioVersion implements Serializable {

        private String name;
        public String getName() {
            return name;
        }

        private String url;
        public String getUrl() {
            return url;
        }
    }
}
