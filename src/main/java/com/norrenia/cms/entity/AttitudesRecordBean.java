/*
 * Serializable record of one user who liked a comment. Every field is read-only after parsing
 * except attention, which has a setter so it can be filled in afterward.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 评论点赞的用户(态度记录)一条；attention 为当前用户是否已关注此人(另行查询后填入)。
 */
public class AttitudesRecordBean implements Serializable {

    /**
     * The field names copy the snake_case keys of the response, since these beans are filled by
     * field name.
     */
    private long user_id;
    public long getUser_id() {
        return user_id;
    }

    private String nickname;
    public String getNickname() {
        return nickname;
    }

    private String avatar_url;
    public String getAvatar_url() {
        return avatar_url;
    }

    private boolean attention;
    public boolean isAttention() {
        return attention;
    }
    /**
     * The only setter in the class.
     */
    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
