/*
 * Opens WebViewActivity with the raw protocol string itself as the url extra, instead of the theme
 * page path that BaseView builds. Both constructors keep their own copy of the string in viewStr.
 * The data argument is only stored in BaseView.
 */
package com.jalravel.module.webview.event.view;

import android.content.Context;

import com.jalravel.module.webview.IntentUtil;
import com.jalravel.module.webview.activity.WebViewActivity;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

public class ViewWebView extends BaseView {

    private static final String TAG = "ViewWebView";

    private String viewStr = "";

    public ViewWebView(String viewString, Context mContext) {
        super(viewString, mContext);
        this.viewStr = viewString;
    }

    public ViewWebView(String viewString, Object data, Context mContext) {
        super(viewString, data, mContext);
        this.viewStr = viewString;
    }

    @Override
    public void render() {
        LogUtil.d(TAG, "WWW==跳转到webview:");
        BasicProtocol protocol = new BasicProtocol(viewStr);
        Map<String, String> params = protocol.getParams();

        // 跳转WebViewActivity
        Map<String, String> put = ObjectFactory.newHashMap();
        // The string is passed unchanged, so any parameters already in it reach the page as they
        // are.
        put.put("url", viewStr);
        IntentUtil.startActivity(mContext, WebViewActivity.class, put);
    }
}
