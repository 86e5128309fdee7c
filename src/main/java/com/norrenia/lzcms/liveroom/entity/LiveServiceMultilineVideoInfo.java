/*
 * One playback line. It reuses PlaybackInfoBean and adapts it to IMultilineVideo through getName.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.lzcms.liveroom.business.businessInterface.IMultilineVideo;
import com.norrenia.modulecommon.liveshop.model.PlaybackInfoBean;

/**
 * 回放的一路视频（public/shows/{id}/playback），名称取第一个文件的名称。
 */
public class LiveServiceMultilineVideoInfo extends PlaybackInfoBean implements IMultilineVideo {
    @Override
    public String getName() {
        // Returns "" when files is null or empty, so a line with no files shows an empty name
        // instead of throwing.
        return getFiles() == null || getFiles().isEmpty() ? "" : getFiles().get(0).getName();
    }
}
