/*
 * Callback the live room invokes when a user clicks an ad, passing the ad and its type code.
 */
package com.norrenia.lzcms.liveroom.business.businessInterface;

import com.norrenia.lzcms.liveroom.entity.AD;

/**
 * 直播间广告的统计接口（由应用的广告模块提供）。type：1001 开屏，1002 暂停，1003 角标。
 */
public interface ILiveADInterface {
    void onADClicked(AD ad, int type);
}
