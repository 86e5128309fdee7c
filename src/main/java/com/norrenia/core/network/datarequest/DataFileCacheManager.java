package com.norrenia.core.network.datarequest;

import android.content.Context;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.utils.JsonCreater;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okio.Okio;

/**
 * 带文件缓存的 DataRequest：请求成功时把响应按 key 存入 files 目录下的 fileName（一个文件可存多个 key）；
 * 请求失败而有缓存时，用缓存的响应回调 onSuccess，第二个参数为 true（来自缓存）。
 */
public abstract class DataFileCacheManager<T> extends DataRequest<T> {
    private static final Object LOCK = new Object();
    private final String key;
    private final File file;

    public DataFileCacheManager(Context context, String key, String fileName) {
        super(context);
        this.key = key;
        this.file = new File(context.getFilesDir(), fileName);
    }

    @Override
    protected void onResponseBody(String body) {
        synchronized (LOCK) {
            try {
                JSONObject cache = readAll();
                cache.put(key, body);
                try (okio.BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeUtf8(cache.toString());
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRequestFailed(HttpParams params, boolean isAppend, ApiException e) {
        String cached;
        synchronized (LOCK) {
            cached = readAll().optString(key, null);
        }
        if (cached == null) {
            super.onRequestFailed(params, isAppend, e);
            return;
        }
        try {
            deliverSuccess(params.tagView, true, jsonToBean(JsonCreater.jsonParseString(cached)));
        } catch (ApiException parseError) {
            super.onRequestFailed(params, isAppend, e);
        }
    }

    private JSONObject readAll() {
        try {
            try (okio.BufferedSource source = Okio.buffer(Okio.source(file))) {
                return new JSONObject(source.readUtf8());
            }
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }
}
