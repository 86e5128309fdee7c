/*
 * Tells the server the app was opened by POSTing to the base server URL plus
 * /public/users/current/open-app with the current user token.
 */
package com.norrenia.home.api;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;

import org.json.JSONObject;

public class TaskManager {

    public static void uploadOpenAppTask(Context context) {
        String baseUrl = AppApiManager.getInstance().getBaseServerUrl();
        final String url = baseUrl + "/public/users/current/open-app";
        new DataRequest<Boolean>(context) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // Any JSON response maps to true, and because the callback is set to null the
                // result is not delivered anywhere.
                return true;
            }
        }.getData(new DataRequest.HttpParamsBuilder()
                .setUrl(url).setRequestType(DataReuqestType.POST)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .build(), false).setCallback(null);
    }

}
