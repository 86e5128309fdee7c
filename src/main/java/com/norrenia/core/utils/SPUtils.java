/*
 * Typed wrapper over the app-wide share_data preferences file reached through CoreApp. put picks
 * the editor method by the runtime type of the value, and get picks the getter by the type of the
 * default. A key must therefore be read with a default of the same type it was written with.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrenia.core.CoreApp;

/**
 * 应用级键值存储，值的类型由默认值（get）或值本身（put）决定：String、Integer、Boolean、Long、Float。
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return CoreApp.getAppInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, including null, is stored as its String.valueOf text.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = sp();
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            // A null default lands here and reads as a String, returning null when the key is
            // absent.
            value = sp.getString(key, (String) defaultValue);
        }
        // The cast is unchecked, so a mismatched T fails only where the caller uses the result.
        return (T) value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
