/*
 * Lazily created singleton that reads the third-party app identifiers from string resources on
 * every getter call.
 */
package com.norrenia.thirdloginandshare;

import android.content.Context;

import com.norrenia.R;

/**
 * 第三方平台的应用标识，来自字符串资源
 */
public class Constants {
    private static Constants instance;
    private final Context context;

    private Constants(Context context) {
        // Only the application context is kept, so a passed activity is not held by the static
        // instance.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create one instance; after that, the context
     * argument is ignored.
     */
    public static synchronized Constants getInstance(Context context) {
        if (instance == null) {
            instance = new Constants(context);
        }
        return instance;
    }

    public String getWeChat_APP_ID() {
        return context.getString(R.string.third_wechat_app_id);
    }

    public String getQqAppId() {
        return context.getString(R.string.third_qq_app_id);
    }

    public String getWeiboAppKey() {
        return context.getString(R.string.third_weibo_app_key);
    }
}
