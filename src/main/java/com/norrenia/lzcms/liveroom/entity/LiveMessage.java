/*
 * Base room message parsed by Gson from snake_case keys. It implements IChatData by exposing
 * creation_time as the chat time. Its fields are protected so GiftMessage can fill in body after
 * parsing.
 */
package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.modulecommon.liveroom.model.IChatData;

/**
 * 直播间的一条消息（聊天、进入直播间等）。creation_time 为秒。
 */
public class LiveMessage implements IChatData {
    protected String type;
    protected long user_id;
    protected String user_nickname;
    protected String body;
    protected long creation_time;

    public String getType() {
        return type;
    }

    public String getUserNickname() {
        return user_nickname;
    }

    public String getBody() {
        return body;
    }

    @Override
    public long getChatTime() {
        // Returns creation_time unchanged, so the unit stays seconds.
        return creation_time;
    }
}
