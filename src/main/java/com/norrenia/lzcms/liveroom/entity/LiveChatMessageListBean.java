/*
 * Declares only private fields named after the JSON keys, with no accessors or methods.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 聊天记录接口返回的一条消息（字段同直播间推送的消息，由 LiveRoomJSONStringMessageParser 再解析）。
 */
public class LiveChatMessageListBean {
    private long id;
    private String type;
    private long user_id;
    private String user_nickname;
    private String body;
    private long creation_time;
    private long gift_id;
    private int count;
}
