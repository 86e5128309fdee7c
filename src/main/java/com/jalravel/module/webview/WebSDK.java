/*
 * Process-wide holder for the login token and theme color. It also launches WebViewActivity, with
 * the string parameter map turned into an intent by IntentUtil.
 */
package com.jalravel.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.jalravel.module.webview.activity.WebViewActivity;

import java.util.Map;

/**
 * Web 页面入口：保存登录凭证（页面以 msession / get-user-info 取得）与主题色（标题栏、get-theme-style），
 * 以 {url: 页面地址} 打开 WebViewActivity
 */
public class WebSDK {
    private static final WebSDK instance = new WebSDK();
    private String token = "";
    /**
     * Default color, used until setThemeColor is called.
     */
    private int themeColor = Color.parseColor("#fffa0000");

    public static WebSDK getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * 非 Activity 的 Context（如应用 Context）以新任务打开
     */
    public void startWebViewActivity(Context context, Map<String, String> params) {
        Intent intent = IntentUtil.getActivityIntent(context, WebViewActivity.class, params, false);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
