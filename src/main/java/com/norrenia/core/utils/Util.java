/*
 * Grab-bag of static helpers. Many forward to PixelUtil, ScreenUtils, StringUtil, LoginUtils or
 * the serviceaccounts GlideUtils and Utils. The rest handle system bar tinting through
 * SystemBarTintManager, image loading through ImageManager, and small conversions of numbers,
 * dates, phone text and resource arrays.
 */
package com.norrenia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.serviceaccounts.utils.GlideUtils;
import com.norrenia.serviceaccounts.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Util {

    public static int dp2px(Context context, float dp) {
        return PixelUtil.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale: 14sp at a scaled density of 3.0 gives 42.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }

    /** 系统导航栏高度，没有时为 0 */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the platform resources; an id of 0 means the device defines no such
        // dimension.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static SystemBarTintManager applyKitKatTranslucency(Activity activity, int color) {
        return applyKitKatTranslucency(activity, color, true);
    }

    /**
     * translucent 为 true 时状态栏透明、内容延伸到其下，并在其下铺上 color；为 false 时恢复不透明状态栏。
     */
    public static SystemBarTintManager applyKitKatTranslucency(Activity activity, int color, boolean translucent) {
        if (translucent) {
            // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A new manager is built on every call, adding another pair of tint views; with
        // translucent false its status view stays hidden, though the color is still set.
        SystemBarTintManager manager = new SystemBarTintManager(activity);
        manager.setStatusBarTintEnabled(translucent);
        manager.setStatusBarTintColor(color);
        return manager;
    }

    public static void LoadImageErrorUrl(ImageView imageView, String url, ProgressBar pbLoading, int errorId) {
        GlideUtils.LoadImageErrorUrl(imageView, url, pbLoading, errorId);
    }

    /** 同上，flag 交给 ImageManager.loadImage 的同名参数 */
    public static void LoadImageErrorUrl(ImageView imageView, String url, ProgressBar pbLoading, int errorId, boolean flag) {
        // The options carry only the error drawable id.
        ImageManager.getImageLoader().loadImage(imageView, url, new ImageOptions.Builder().setErrorId(errorId).build(), flag);
    }

    public static void LoadThumebImage(ImageView imageView, String url, ProgressBar pbLoading) {
        ImageManager.getImageLoader().loadImage(imageView, url);
    }

    /** time 为秒 */
    public static String getTimeString(String format, long time) {
        return StringUtil.getTimeString(format, time);
    }

    public static String formatReplayCount(long count) {
        return StringUtil.getNumWString(count);
    }

    public static boolean isMobileNO(String phone) {
        return LoginUtils.isMobileNO(phone);
    }

    /**
     * 服务端以 JSON 字符串返回的地址：去掉两端引号和转义的 "\/"。
     */
    public static String checkUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        // Strips one pair of surrounding quotes after trimming, then unescapes slashes: the JSON
        // text "a\/b" with its quotes gives a/b.
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        return result.replace("\\/", "/");
    }

    /** a / b，保留 scale 位小数（四舍五入） */
    public static double div(int a, int b, int scale) {
        // div(2, 3, 2) gives 0.67; a b of 0 makes BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 1 男，2 女，其他保密 */
    public static String getSex(int sex) {
        if (sex == 1) {
            return "男";
        }
        if (sex == 2) {
            return "女";
        }
        return "保密";
    }

    /** 手机号中间四位显示为 * */
    public static String getShowPhone(String phone) {
        // Null and shorter strings come back unchanged; "abcdefghijk" becomes "abc****hijk", and
        // anything past eleven characters is kept after index 7.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 按 format 解析成毫秒，解析失败为 0 */
    public static long stringToLong(String date, String format) {
        try {
            // Parsing uses the default locale, which matters for month or day names in the format.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int[] getResourceIdsFromArrays(Resources resources, int arrayId) {
        TypedArray array = resources.obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // Entries that are not resource references give 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray must be recycled after reading, so the ids are copied out first.
        array.recycle();
        return ids;
    }
}
