/*
 * Adds a user to the current user's blacklist with one authorized POST whose path ends in the user
 * id, and the result goes to the caller's listener.
 */
package com.norrenia.usercenter.api.blacklist;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;

/**
 * 把用户加入当前用户的黑名单（POST public/users/current/blacklists/{id}）。
 */
public class BlackListManager {

    private final Context context;

    public BlackListManager(Context context) {
        this.context = context;
    }

    public void addToList(long userId, IHttpResponseListener listener) {
        // The parameters are empty, and the id travels only in the path; for example, user 42
        // gives .../blacklists/42.
        HttpUtil.doPost(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/blacklists/" + userId,
                new HttpParameters(), AppUserManager.getInstance().getCurrentToken(), listener);
    }
}
