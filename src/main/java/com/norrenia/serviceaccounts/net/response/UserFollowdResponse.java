/*
 * Carries the followed and fanned flags from a JSON reply; each stays false when Gson finds no
 * matching key.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

public class UserFollowdResponse {

    @SerializedName("followed")
    private boolean mFollowd;

    @SerializedName("fanned")
    private boolean fanned;

    public boolean isFanned() {
        return fanned;
    }

    public boolean isFollowd() {
        return mFollowd;
    }
}
