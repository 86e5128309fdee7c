package com.norrenia.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

public class AndroidUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** delayMillis 毫秒后在主线程执行 */
    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static int dp2px(Context context, int dp) {
        return PixelUtil.dp2px(context, dp);
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getAppVersionCode(Context context) {
        return String.valueOf(packageInfo(context).versionCode);
    }

    /** 主题里的水波纹点击背景 */
    public static int mkRipple(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
