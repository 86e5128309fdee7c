/*
 * Returns build fields of the running device, namely model, brand and the Android release string,
 * read from android.os.Build.
 */
package com.jalravel.module.webview.utils;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
}
