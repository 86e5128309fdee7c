/*
 * Keeps one process-wide header map; the getter returns the live map itself, and adding a name
 * again replaces its earlier value.
 */
package com.jalravel.module.webview.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有请求（含页面重载）都带上的请求头，如服务器下发的 Access-Token
 */
public class HttpConfig {
    private static final Map<String, String> headerMap = new HashMap<>();

    public static Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public static void addHeader(String name, String value) {
        headerMap.put(name, value);
    }
}
