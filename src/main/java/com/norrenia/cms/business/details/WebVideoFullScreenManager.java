/*
 * One eagerly created instance holds a single video View. setVideoView replaces it, and
 * getVideoView returns the latest one, or null before any set.
 */
package com.norrenia.cms.business.details;

import android.view.View;

/**
 * 正文网页里全屏播放的视频画面：视频进入全屏时由 setVideoView 交来，供 VideoFullScreenActivity 取用
 */
public class WebVideoFullScreenManager {

    private static final WebVideoFullScreenManager INSTANCE = new WebVideoFullScreenManager();

    private View videoView;

    public static WebVideoFullScreenManager getInstance() {
        return INSTANCE;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }
}
