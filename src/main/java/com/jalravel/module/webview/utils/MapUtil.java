/*
 * Number and boolean reads go through getString's text form, so they accept string and numeric
 * values alike.
 */
package com.jalravel.module.webview.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从协议参数/JSON 解析出的 Map 中取值：缺少的键给空值（""、0、false、空 Map、空 List），不返回 null
 */
public class MapUtil {

    public static String getString(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(Map map, String key) {
        String value = getString(map, key).trim();
        try {
            // Parses as a double, then truncates toward zero: "12.7" gives 12, "-3.9" gives -3 and
            // 5.0 gives 5. Non-numeric text gives 0.
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBoolean(Map map, String key) {
        String value = getString(map, key);
        // Only "true" in any case or exactly "1" count. A Boolean true passes through its text,
        // but a Double 1.0 becomes "1.0" and yields false.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getMap(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        // A map that is present comes back as the same object through an unchecked cast, and its
        // entry types are not checked.
        return value instanceof Map ? (Map<K, V>) value : new HashMap<K, V>();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof List ? (List<T>) value : new ArrayList<T>();
    }
}
