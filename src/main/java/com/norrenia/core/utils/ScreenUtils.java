/*
 * Screen size in pixels from a context's display metrics, plus a dp conversion based on system
 * resources.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /** 按系统屏幕密度换算 */
    public static int dpToPx(int dp) {
        // Resources.getSystem ignores the app's own configuration, so only the device density
        // applies.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
