/*
 * Picks the view object for a view event by its target, checking a fixed list of exact names and
 * falling back to a generic BaseView. Each view gets the raw event string and context; the data
 * argument is not forwarded to any of them.
 */
package com.jalravel.module.webview.event;

import android.content.Context;
import android.util.Log;

import com.jalravel.module.webview.event.view.BaseView;
import com.jalravel.module.webview.event.view.ViewAppList;
import com.jalravel.module.webview.event.view.ViewDownloadManager;
import com.jalravel.module.webview.event.view.ViewFontSizeSet;
import com.jalravel.module.webview.event.view.ViewShareApp;
import com.jalravel.module.webview.event.view.ViewUserInfo;
import com.jalravel.module.webview.event.view.ViewUserQrCode;
import com.jalravel.module.webview.event.view.ViewVersion;
import com.jalravel.module.webview.event.view.ViewWebView;
import com.jalravel.module.webview.utils.MapUtil;

import java.util.Map;

public class ViewFactory {

    public static BaseView instanceView(String eventStr, Object data, Context context) {
        //eventstr
        //umsapp://view/webview/history?xxx
        BasicProtocol protocol = new BasicProtocol(eventStr);
        String protocolTarget = protocol.getTarget();
        Map<String, String> param = protocol.getParams();

        String from = MapUtil.getString(param, "from");
        // Logs at error level under a fixed tag on every call.
        Log.e("debugdebug", "instanceView: " + "protocolTarget = " + protocolTarget + ", from = " + from + ", protocolParam = " + param);
        // A webview target with from=home skips this branch and, since no later literal is
        // webview, ends in BaseView; nested targets such as webview/history never equal webview
        // and land there too.
        if ("webview".equals(protocolTarget)
        //如果是webview，且不是从home跳转过来的，直接跳webview
                && !"home".equals(from)) {
            return new ViewWebView(eventStr, context);
        }
        //应用分享
        if ("share-app".equals(protocolTarget)) {
            return new ViewShareApp(eventStr, context);
        }
        //下载管理
        if("download-manager".equals(protocolTarget)) {
            return new ViewDownloadManager(eventStr, context);
        }
        if ("user-qrcode".equals(protocolTarget)) {
            return new ViewUserQrCode(eventStr, context);
        }
        if("user-info".equals(protocolTarget)) {
            return new ViewUserInfo(eventStr, context);
        }

        if ("biz-app-list".equals(protocolTarget)) {
            return new ViewAppList(eventStr, context);
        }
        if ("version".equals(protocolTarget)) {
            return new ViewVersion(eventStr, context);
        }

        if ("font-size".equals(protocolTarget)) {
            return new ViewFontSizeSet(eventStr, context);
        }

        // Fallback for any other or null target, including the home-origin webview case.
        return new BaseView(eventStr, context);
    }



}
