/*
 * A video component holding an id, duration, cover url, a vertical full-screen flag and a list of
 * VideoVersion name/url pairs. getVideoUrl chooses one address from those versions by scanning the
 * list at most twice.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 视频组件(body-components 的 videos)。
 */
public class VideoContent implements Serializable {

    private long id;
    public long getId() {
        return id;
    }

    private long duration;
    public long getDuration() {
        return duration;
    }

    private String cover_url;
    public String getCover_url() {
        return cover_url;
    }

    private boolean vertical_full;

    private List<VideoVersion> versions;
    public List<VideoVersion> getVersions() {
        return versions;
    }

    public boolean isVerticalFull() {
        return vertical_full;
    }
    /**
     * 播放地址：先取 MP4，其次 m3u8，否则第一个版本
     */
    public String getVideoUrl() {
        // A null or empty list gives null, so callers must handle a missing url.
        if (versions == null || versions.isEmpty()) {
            return null;
        }
        for (VideoVersion v : versions) {
            // The name match is exact and case-sensitive, so "mp4" would not match. The first MP4
            // entry's url is returned even if that url is null.
            if ("MP4".equals(v.getName())) {
                return v.getUrl();
            }
        }
        for (VideoVersion v : versions) {
            // This pass checks the url suffix, not the name; for example, versions [HD: a.m3u8,
            // SD: b.flv] with no MP4 entry return a.m3u8.
            if (v.getUrl() != null && v.getUrl().endsWith(".m3u8")) {
                return v.getUrl();
            }
        }
        // Reached only when neither pass matched, and it can still return null if the first
        // version has no url.
        return versions.get(0).getUrl();
    }
    public static class VideoVersion implements Serializable {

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
