/*
 * Passes straight through to NetworkUtil.getConnectivityStatus, whose result codes are listed on
 * getAPNType.
 */
package com.jalravel.module.webview.utils;

import android.content.Context;

import com.norrenia.videoijkplayer.util.NetworkUtil;

public class NetWorkUtils {

    /**
     * 当前网络类型：0 无网络，1 WIFI，2 移动网络
     */
    public static int getAPNType(Context context) {
        return NetworkUtil.getConnectivityStatus(context);
    }
}
