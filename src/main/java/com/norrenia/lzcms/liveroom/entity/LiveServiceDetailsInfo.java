/*
 * Show details type that reuses LiveInfoDetailBean and nests the paid stream model; StreamBean
 * maps play_address to playAddress.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.google.gson.annotations.SerializedName;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;

/**
 * 直播详情（public/shows/{id}），与 modulecommon 的 LiveInfoDetailBean 同一接口。
 */
public class LiveServiceDetailsInfo extends LiveInfoDetailBean {

    /**
     * 付费直播的播放流（public/shows/{id}/paid-streams）
     */
    public static class StreamBean {
        @SerializedName("play_address")
        private String playAddress;

        public String getPlayAddress() {
            return playAddress;
        }
    }
}
