package com.norrenia.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** 空文本返回 null */
    public static <T> T json2obj(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    public static String obj2json(Object object) {
        return GSON.toJson(object);
    }

    /** 空文本返回 null */
    public static <T> List<T> json2list(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The parameterized type makes Gson build a List of cls instead of a list of generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
