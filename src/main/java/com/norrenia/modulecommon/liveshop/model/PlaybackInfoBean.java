/*
 * Gson model whose field names are used as JSON keys, which is why cover_url keeps its snake_case
 * name. files is null when the key is absent.
 */
package com.norrenia.modulecommon.liveshop.model;

import java.util.List;

/**
 * 直播的一段回放：封面与其视频文件。
 */
public class PlaybackInfoBean {

    private String cover_url;
    private List<PlaybackFileBean> files;

    public String getCover_url() {
        return cover_url;
    }

    public List<PlaybackFileBean> getFiles() {
        return files;
    }
}
