/*
 * Supplies values for statistics SDK setup: area id from a string resource, device id from
 * CoreApp, app version name, a local IPv4 address and network type.
 */
package com.ds.datacolleciton;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.sdk.config.Constances;
import com.norrenia.core.CoreApp;
import com.norrenia.core.R;
import com.norrenia.videoijkplayer.util.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 统计sdk初始化所需的参数，日志服务器地址取自设置 statistics_log_url
 */
class SdkInitHelper {

    private final Context context;

    SdkInitHelper(Context context) {
        this.context = context;
        // Side effect of construction: each new helper overwrites the shared static
        // Constances.LOG_BASE_URL with the statistics_log_url resource.
        Constances.LOG_BASE_URL = context.getString(R.string.statistics_log_url);
    }

    String getAreaId() {
        return context.getString(R.string.statistics_area_id);
    }

    String getDeviceId() {
        return CoreApp.getInstance().getAppDeviceId();
    }

    String getVersion() {
        // Returns the manifest versionName, or an empty string if the package lookup fails.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本机第一个非回环的 IPv4 地址
     */
    String getIP() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * wifi、mobile，无网络为 none
     */
    String getNetType(Context context) {
        // Uses the context argument rather than the field; any status other than wifi or mobile
        // maps to none.
        switch (NetworkUtil.getConnectivityStatus(context)) {
            case NetworkUtil.TYPE_WIFI:
                return "wifi";
            case NetworkUtil.TYPE_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
