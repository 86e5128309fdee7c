/*
 * Opens WebViewActivity on user-qrcode.html, passing the protocol string with a url parameter
 * added that points at the theme folder copy or, failing that folder, the bundled asset.
 */
package com.jalravel.module.webview.event.view;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewUserQrCode extends BaseView {

    public ViewUserQrCode(String viewString, Context mContext) {
        super(viewString, mContext);
    }

    @Override
    public void render() {
        String url = "url=" + getThemeUrlPath("user-qrcode.html");
        String webviewUrl = addParms(viewString, url);

        Map<String, String> put = new HashMap<>();
        put.put("url", webviewUrl);

        IntentUtil.startActivity(mContext, WebViewActivity.class, put);
    }
}
