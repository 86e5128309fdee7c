/*
 * Generic factory methods that return a new empty HashMap or a new MyParcelable on each call, with
 * type arguments inferred at the call site.
 */
package com.jalravel.module.webview.utils;

import com.jalravel.module.webview.MyParcelable;

import java.util.HashMap;

public class ObjectFactory {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    public static <T> MyParcelable<T> newParcelable() {
        return new MyParcelable<>();
    }
}
