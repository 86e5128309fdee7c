/*
 * Process-wide singleton holding the home page's pop-up ad state: whether to show it, the ad media
 * item, an ad path, and the latest upload result.
 */
package com.norrenia.core.utils;

import com.norrenia.videoijkplayer.media.MediaItem;

/**
 * 首页弹出广告、广告链接与最近一次上传结果的全局状态。
 */
public class PictureManager {
    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static final PictureManager INSTANCE = new PictureManager();

    private boolean isshowAd;
    private String adPath;
    private MediaItem popAdsware;
    private boolean uploadSuccess;
    private String uploadMessage;

    public static PictureManager getInstance() {
        return INSTANCE;
    }

    public boolean isIsshowAd() {
        return isshowAd;
    }

    public void setIsshowAd(boolean isshowAd) {
        this.isshowAd = isshowAd;
    }

    public String getAdPath() {
        return adPath;
    }

    public MediaItem getPopAdsware() {
        return popAdsware;
    }

    public void setPopAdsware(MediaItem popAdsware) {
        this.popAdsware = popAdsware;
    }

    public void setUploadResult(boolean success, String message) {
        this.uploadSuccess = success;
        this.uploadMessage = message;
    }
}
