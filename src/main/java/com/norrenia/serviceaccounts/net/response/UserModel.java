/*
 * Gson model for one user in a liker list: id, nickname, avatar URL and an identity tag name, each
 * exposed through a getter only.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞用户列表中的一个用户。
 */
public class UserModel {
    /**
     * Primitive long, so a missing user_id leaves 0.
     */
    @SerializedName("user_id")
    private long mUserId;
    @SerializedName("nickname")
    private String mNickname;
    @SerializedName("avatar_url")
    private String mAvatarUrl;
    @SerializedName("author_identify_tag_name")
    private String mAuthorIdentifyTagName;

    public long getUserId() {
        return mUserId;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getAuthorIdentifyTagName() {
        return mAuthorIdentifyTagName;
    }
}
