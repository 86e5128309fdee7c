/*
 * Gson model of one playback file. "file_url" and "file_duration" map onto camelCase fields, and
 * "name" matches by field name.
 */
package com.norrenia.modulecommon.liveshop.model;

import com.google.gson.annotations.SerializedName;

/**
 * 回放视频文件。
 */
public class PlaybackFileBean {

    private String name;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * An int filled from "file_duration"; this code does not fix its unit.
     */
    @SerializedName("file_duration")
    private int fileDuration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileDuration(int fileDuration) {
        this.fileDuration = fileDuration;
    }
}
