package com.norrenia.modulecommon.liveroom.model;

/**
 * 直播间聊天列表中的一条数据。
 */
public interface IChatData {

    /**
     * 消息时间，用于排序。
     */
    long getChatTime();
}
