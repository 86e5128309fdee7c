/*
 * Contract for a handler that opens a page for one content item. It has two default helpers: one
 * reads a numeric value from the item's fields map, and one starts an Activity from any Context.
 */
package com.norrenia.modulecommon.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * 按内容类型打开对应页面的处理者。
 */
public interface INavigation {

    void navigation(Context context, INavigationData data);

    /**
     * fields 中 key 对应的数值（Gson 解析出的数字为 Double，也可能是数字字符串）；没有或不是数字时为 0。
     */
    default long getLongInMap(INavigationData data, String key) {
        Map<String, Object> map = data.getFieldsMap();
        // A null map is treated like a missing key, so the method returns 0 instead of throwing.
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            // longValue truncates toward zero. For example, 12.0 becomes 12 and 3.9 becomes 3.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // For example, "42" gives 42, while "4.2" or "abc" throws and falls through to 0.
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 非 Activity 的 context 需要 NEW_TASK 才能启动页面。
     */
    default void startAct(Context context, Intent intent) {
        // Without this flag, starting from an Application or Service context would fail.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
