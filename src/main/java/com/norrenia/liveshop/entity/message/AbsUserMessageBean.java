/*
 * Adds the sender's user id and nickname, read from user_id and user_nickname, to a message;
 * subclasses still supply handleMessage.
 */
package com.norrenia.liveshop.entity.message;

import com.google.gson.annotations.SerializedName;

/**
 * 由某个用户发出的消息
 */
public abstract class AbsUserMessageBean extends BaseMessageBean {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_nickname")
    private String userNickname;

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }
}
