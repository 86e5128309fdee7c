/*
 * Holds the cached JSON text together with its cache time, which is milliseconds written as text;
 * CacheManager builds it from a cache file's contents and modification time.
 */
package com.jalravel.module.webview.http.cache.fi.bean;

/**
 * 一条接口缓存：解析结果（JSON 文本）与缓存时间（毫秒，文本）
 */
public class CacheBean {
    private final String parseResult;
    private final String cacheTime;

    public CacheBean(String parseResult, String cacheTime) {
        this.parseResult = parseResult;
        this.cacheTime = cacheTime;
    }

    public String getParseResult() {
        return parseResult;
    }

    public String getCacheTime() {
        return cacheTime;
    }
}
