/*
 * Opens WebViewActivity on user-info.html. It passes the protocol string with a url parameter
 * added that points at the theme folder copy, or at the bundled asset when that folder is missing.
 */
package com.jalravel.module.webview.event.view;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewUserInfo extends BaseView {

    public ViewUserInfo(String viewString, Context mContext) {
        super(viewString, mContext);
    }

    @Override
    public void render() {
        String url = "url=" + getThemeUrlPath("user-info.html");
        String webviewUrl = addParms(viewString, url);

        Map<String, String> put = new HashMap<>();
        put.put("url", webviewUrl);

        IntentUtil.startActivity(mContext, WebViewActivity.class, put);
    }
}
