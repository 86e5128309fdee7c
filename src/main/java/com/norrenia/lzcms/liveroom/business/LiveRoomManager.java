/*
 * Holds the module-wide singleton, created eagerly when the class loads; getAppAD always returns
 * null.
 */
package com.norrenia.lzcms.liveroom.business;

import com.norrenia.lzcms.liveroom.business.businessInterface.ILiveADInterface;

/**
 * 直播间模块的全局对象。
 */
public class LiveRoomManager {

    private static final LiveRoomManager instance = new LiveRoomManager();

    public static LiveRoomManager getInstance() {
        return instance;
    }

    /**
     * 应用的广告统计接口。本程序没有广告模块，所以为 null，LiveServiceAdController 也就不加广告层。
     */
    public ILiveADInterface getAppAD() {
        return null;
    }
}
