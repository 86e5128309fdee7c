/*
 * Holds activity statistics and a few participant avatars.
 */
package com.norrenia.procamera.entity;

import java.util.List;

/**
 * 活动统计：作品数、点赞数、播放数、参与人数，以及部分参与者。
 */
public class PaikeActInfoBean {
    /**
     * Counts of works, likes, plays and participants for the whole activity.
     */
    private long content_count;
    private long like_count;
    private long play_count;
    private long participant_count;
    /**
     * Only some of the participants; its size is not the participant count.
     */
    private List<UsersBean> users;

    /**
     * A participant entry carries only an avatar URL.
     */
    public static class UsersBean {
        private String avatar_url;

        public String getAvatar_url() {
            return avatar_url;
        }
    }

    public long getContent_count() {
        return content_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public long getPlay_count() {
        return play_count;
    }

    public long getParticipant_count() {
        return participant_count;
    }

    public List<UsersBean> getUsers() {
        return users;
    }
}
