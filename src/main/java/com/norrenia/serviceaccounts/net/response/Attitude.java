/*
 * Gson model of one user's like entry: user id, username, nickname, avatar URL, occurrence time
 * and author verifications.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attitude {

    @SerializedName("user_id")
    private long   mUserId;
    @SerializedName("username")
    private String mUserName;
    @SerializedName("nickname")
    private String mNickName;
    @SerializedName("avatar_url")
    private String mIconUrl;
    @SerializedName("occur_time")
    private long   mOccurTime;
    @SerializedName("author_verifications")
    private List<Verification> mVerification;

}
