/*
 * Saves and restores a UserInfo as JSON in the app's default SharedPreferences under one fixed
 * key, using GsonUtil in both directions.
 */
package com.norrenia.serviceaccounts.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norrenia.core.utils.GsonUtil;
import com.norrenia.serviceaccounts.net.response.UserInfo;

public final class PreferenceUtils {
    private static SharedPreferences getSharePreference(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
    public static void saveUserInfo(Context context, UserInfo userInfo){
        SharedPreferences sharedPreferences = getSharePreference(context);
        if(sharedPreferences != null && userInfo != null){
            String name = "service_account_user_info";
            // apply writes asynchronously. A null userInfo is skipped, so the value already stored
            // stays.
            sharedPreferences.edit().putString(name, GsonUtil.obj2json(userInfo)).apply();
        }
    }
    public static UserInfo getUserInfo(Context context){
        SharedPreferences sharedPreferences = getSharePreference(context);
        UserInfo userInfo = null;
        if(sharedPreferences != null){
            // When nothing is stored, the empty default goes to json2obj, so the result then
            // depends on how GsonUtil handles empty input.
            String userInfoJson = sharedPreferences.getString("service_account_user_info", "");
            userInfo = GsonUtil.json2obj(userInfoJson, UserInfo.class);
        }
        return userInfo;
    }
}
