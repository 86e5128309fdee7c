/*
 * Gson model of one muted user, identified by user_id.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 直播间被禁言的用户。
 */
public class NoTalkUser {
    private long user_id;

    public long getUser_id() {
        return user_id;
    }
}
