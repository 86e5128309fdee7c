/*
 * Shares one Gson instance; objToObj copies between types by writing JSON and parsing it back, so
 * only fields with matching names carry over.
 */
package com.ds.http.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /** 经 JSON 把对象转成字段同名的另一类型 */
    public static <T> T objToObj(Object source, Class<T> cls) {
        return GSON.fromJson(GSON.toJson(source), cls);
    }
}
