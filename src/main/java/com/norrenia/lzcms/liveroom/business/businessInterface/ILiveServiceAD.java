/*
 * Supplies the ads shown over the live room's player: a list of start ads, plus one pause ad and
 * one corner ad. The pause and corner ads are image ads that add an image URL to the base AD
 * fields.
 */
package com.norrenia.lzcms.liveroom.business.businessInterface;

import com.norrenia.lzcms.liveroom.entity.AD;

import java.util.List;

/**
 * 直播间播放器上的广告：开屏（图片）广告列表、暂停广告、角标广告。
 */
public interface ILiveServiceAD {

    List<AD> getVideoStartADList();

    ADImage getPauseAD();

    ADImage getCornersAD();

    /**
     * 以图片展示的广告
     */
    class ADImage extends AD {
        private String adImageUrl;

        public String getAdImageUrl() {
            return adImageUrl;
        }
    }
}
