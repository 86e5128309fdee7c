/*
 * Process-wide map of named base URLs, safe for concurrent use. For example, "a/b" is stored as
 * "a/b/".
 */
package com.ds.http.manage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名称保存各模块的接口基地址。存入时补上结尾的 "/"，取出的地址可直接拼接相对路径，也可作 Retrofit 的 baseUrl。
 */
public class RxUrlManager {
    private static final RxUrlManager INSTANCE = new RxUrlManager();
    private final ConcurrentHashMap<String, String> urls = new ConcurrentHashMap<>();

    public static RxUrlManager getInstance() {
        return INSTANCE;
    }

    public void addUrl(String key, String url) {
        // key and url must be non-null, because ConcurrentHashMap rejects nulls and url.endsWith
        // would throw.
        urls.put(key, url.endsWith("/") ? url : url + "/");
    }

    /**
     * 未注册的名称返回 ""。
     */
    public String getUrlByKey(String key) {
        String url = urls.get(key);
        return url == null ? "" : url;
    }
}
