/*
 * Finishes the page that issued the action. mContext must be an Activity, or the cast throws
 * ClassCastException.
 */
package com.jalravel.module.webview.event.action;

import android.app.Activity;
import android.content.Context;

/**
 * Action - 关闭当前页面
 */
public class ActionCloseWebView extends BaseAction {

    public ActionCloseWebView(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        ((Activity) mContext).finish();
    }
}
