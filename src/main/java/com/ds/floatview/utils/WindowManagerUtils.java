/*
 * Window parameters and screen metrics for a floating overlay window.
 */
package com.ds.floatview.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * <pre>
 *     desc   : 悬浮窗的窗口参数与屏幕尺寸
 * </pre>
 */
public class WindowManagerUtils {

    public static WindowManager.LayoutParams getLayoutParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY exists from API 26 and needs the draw-over-other-apps
        // permission.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        // The window is not focusable, so key input such as Back goes to the window behind it; its
        // size wraps the content.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name and returns 0 if that resource
        // is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // Pixel size of the display in its current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
