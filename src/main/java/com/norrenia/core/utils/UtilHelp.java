/*
 * Static helpers for duration text, money text, view-count visibility, screen size, view geometry,
 * image loading and input focus. The time, image, screen-size and focus methods only forward to
 * StringUtil, Util, ScreenUtils and CommentsUtil. The rest compute their result locally. No state
 * is kept, so the methods can be called in any order.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.text.DecimalFormat;
import java.util.Locale;

public class UtilHelp {

    /** timeMillis 为毫秒，见 StringUtil.getTimeFormatText */
    public static String getTimeFormatText(String format, long timeMillis) {
        return StringUtil.getTimeFormatText(format, timeMillis);
    }

    /** time 为秒 */
    public static String getTimeString(String format, long time) {
        return StringUtil.getTimeString(format, time);
    }

    /** 秒数显示为 "mm:ss"，满一小时为 "H:mm:ss" */
    public static String getFormatHour(long seconds) {
        if (seconds >= 3600) {
            // For example, 3725 seconds gives "1:02:05": 3725/3600 is 1, 3725%3600 is 125 and
            // 125/60 is 2, and 3725%60 is 5. Hours are not zero-padded.
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return getFormatMinute(seconds);
    }

    /** 秒数显示为 "mm:ss" */
    public static String getFormatMinute(long seconds) {
        // Minutes are not capped at 59, so a direct call with 3725 gives "62:05". Negative input
        // gives negative fields.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 内容的浏览数开关 showViewCount 等于 type 时显示 */
    public static boolean isShowViewCount(int type, long showViewCount) {
        return showViewCount == type;
    }

    /** 浏览数开关为 hideValue 时隐藏 view，否则显示 */
    public static void checkViewNumberView(View view, int hideValue, int showViewCount) {
        // For example, with hideValue 0 and showViewCount 0 the view is GONE, and any other
        // showViewCount makes it VISIBLE.
        view.setVisibility(showViewCount == hideValue ? View.GONE : View.VISIBLE);
    }

    public static void LoadImageErrorUrl(ImageView imageView, String url, ProgressBar pbLoading, int errorId) {
        Util.LoadImageErrorUrl(imageView, url, pbLoading, errorId);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /** view 底边在屏幕上的纵坐标 */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // location[1] is the top edge in screen pixels, and adding the height gives the bottom
        // edge. Before layout the height is 0, so only the top is returned.
        return location[1] + view.getHeight();
    }

    public static void onFocusChange(boolean hasFocus, EditText editText) {
        CommentsUtil.onFocusChange(editText.getContext(), hasFocus, editText);
    }

    /** 金额加千分位，如 123456789 → "123,456,789" */
    public static String numberFormatMoney(long money) {
        // DecimalFormat(String) uses the default locale's symbols, so the grouping separator
        // follows the device locale.
        return new DecimalFormat("#,###").format(money);
    }
}
