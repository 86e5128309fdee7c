/*
 * Gson model of the user record returned when a like is cancelled. It holds the user's id, names,
 * avatar, author verifications, a state code and the time, all read-only.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelLikeResponse {
    /**
     * The user id is parsed as a String here, whereas Attitude holds the same key as a long.
     */
    @SerializedName("user_id")
    private String             mUserId;
    @SerializedName("username")
    private String             mUserName;
    @SerializedName("nickname")
    private String             mNickName;
    @SerializedName("avatar_url")
    private String             mIcon;
    @SerializedName("author_verifications")
    private List<Verification> mAuthorVerifications;
    @SerializedName("state")
    private int                mState;
    @SerializedName("occur_time")
    private long               mTime;

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getIcon() {
        return mIcon;
    }

    /**
     * The declared return type is a raw List, so callers receive unchecked elements that are
     * Verification objects.
     */
    public List getAuthorVerifications() {
        return mAuthorVerifications;
    }

    public int getState() {
        return mState;
    }

    public long getTime() {
        return mTime;
    }
}
