/*
 * One user's entry with id, nickname, avatar and invitation count, the count exposed only as
 * display text.
 */
package com.norrenia.liveshop.entity;

/**
 * 助力榜中的一位用户及其邀请人数
 */
public class InvitationBean {
    private long user_id;
    private String nickname;
    private String avatar_url;
    private int invite_count;

    public long getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Example: invite_count 5 gives 邀请5人.
     */
    public String getInviteCountString() {
        return "邀请" + invite_count + "人";
    }
}
