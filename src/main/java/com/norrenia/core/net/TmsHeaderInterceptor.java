/*
 * Adds app identification headers to every request whose URL contains the registered tms base
 * address, and leaves all other requests untouched. For a tms response with status 500, it reads
 * the error body without consuming it. If the error code is 10003, it routes the top activity to
 * the main screen. The response is returned to the caller in every case.
 */
package com.norrenia.core.net;

import com.norrenia.core.CoreApp;
import com.norrenia.modulecommon.RouteCenter;
import com.ds.http.exception.ApiError;
import com.ds.http.manage.RxUrlManager;
import com.ds.http.utils.GsonUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class TmsHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The tms entry is registered by UrlConstant.addUrl as host plus "/tms". Matching by
        // substring lets any path under that base qualify.
        if (url.contains(RxUrlManager.getInstance().getUrlByKey(UrlConstant.key_tms))) {
            Response response = chain.proceed(request.newBuilder()
                    .addHeader("x-dfsx-uiversion", "1.0")
                    .addHeader("x-dfsx-appversion", getAppVersionId())
                    .addHeader("x-dfsx-appid",getAppId())
                    .addHeader("accept","application/json;charset=UTF-8;*/*").build());
            // Only status 500 is inspected. Every other status, including other 5xx codes, is
            // returned unchanged.
            if (response.code() == 500) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body, then reads a clone of it so the body stays unconsumed
                    // for later readers.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();
                    String bodyString = buffer.clone().readString(StandardCharsets.UTF_8);
                    Gson gson = GsonUtils.getGson();
                    // Gson yields null for an empty body, so the code is only checked when parsed.
                    ApiError apiError = gson.fromJson(bodyString, ApiError.class);
                    // A 500 with code 10003 sends the top activity to the main screen. A routing
                    // exception is printed rather than rethrown, so the response still reaches the
                    // caller.
                    if (apiError != null && 10003 == apiError.getCode()) {
                        try {
                            RouteCenter.tmsRouter().routeMainActivity(CoreApp.getInstance().getTopActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return response;
        }
        return chain.proceed(request);
    }

    /**
     * Returns "" when the router throws, so addHeader always receives a non-null value. OkHttp
     * rejects null header values.
     */
    private String getAppVersionId() {
        try {
            return RouteCenter.tmsRouter().getAppVersionId();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    private String getAppId() {
        try {
            return RouteCenter.tmsRouter().getAppId();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
}
