/*
 * Lazily created singleton over the sp_model preferences file that stores each boolean beside a
 * timestamp under the key plus "_expire".
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 带有效期的布尔开关：setBoolean 时给出有效毫秒数，过期后 getBoolean 返回默认值。
 */
public class SpModelUtils {
    private static SpModelUtils instance;
    private final SharedPreferences sp;

    private SpModelUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("sp_model", Context.MODE_PRIVATE);
    }

    public static synchronized SpModelUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpModelUtils(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // A missing expiry reads as 0, so a never-set key gives the default; a value set at T with
        // 60000 ms reads back until T+60000 inclusive.
        if (System.currentTimeMillis() > sp.getLong(key + "_expire", 0)) {
            return defaultValue;
        }
        return sp.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value, long validMillis) {
        sp.edit().putBoolean(key, value).putLong(key + "_expire", System.currentTimeMillis() + validMillis).apply();
    }
}
