/*
 * Reads app metadata from PackageManager. getVersionName uses the Context stored by
 * ContextProvider, so it needs ContextProvider.init to have run first, and it returns "" if the
 * package lookup fails. getAppName takes the label from the Context it is given.
 */
package com.jalravel.module.webview.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalravel.module.webview.provider.ContextProvider;

public class AppUtils {

    public static String getVersionName() {
        Context context = ContextProvider.get().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
