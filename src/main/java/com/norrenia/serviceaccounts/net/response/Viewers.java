/*
 * Gson target for one viewer entry: user id, names, avatar URL, and the view_time key, which lands
 * in mVisitTime.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class Viewers {

    @SerializedName("id")
    private long mId;

    @SerializedName("username")
    private String mUserName;

    @SerializedName("nickname")
    private String mNickName;

    @SerializedName("avatar_url")
    private String mIconUrl;

    @SerializedName("view_time")
    private long mVisitTime;
}
