/*
 * OkHttp interceptor that adds headers from buildHeaders to every request, calling it anew for
 * each request so values can change between requests.
 */
package com.ds.http.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求发出前加上 buildHeaders() 给出的请求头（值为 null 的跳过）。
 */
public abstract class HeaderInterceptor implements Interceptor {

    public abstract Map<String, String> buildHeaders();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Map<String, String> headers = buildHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    // header replaces any existing value of the same name rather than adding a
                    // second one.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
