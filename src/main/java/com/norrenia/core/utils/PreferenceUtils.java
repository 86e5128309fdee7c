/*
 * Stores one flag in the core_preference file recording whether the home page guide has been
 * shown; it reads false until set.
 */
package com.norrenia.core.utils;

import android.content.Context;

/**
 * 首页引导是否已展示过。
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "core_preference";
    private static final String KEY_MAIN_GUIDE = "show_main_guide";

    public static boolean isShowMainGuide(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_MAIN_GUIDE, false);
    }

    public static void setShowMainGuideState(Context context, boolean shown) {
        // apply() writes to disk asynchronously, but the next read already sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_MAIN_GUIDE, shown).apply();
    }
}
