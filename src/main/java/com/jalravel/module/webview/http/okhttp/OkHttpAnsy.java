/*
 * Sends page requests asynchronously through one shared OkHttp client and delivers each result on
 * the main thread, where the handler's onHttpResponse runs and then the message is sent. Both GET
 * and form POST go through send, which calls onHttpRequest on the caller's thread, adds the
 * HttpConfig headers and queues the call. The OkHttp callback maps the reply to a what code, and
 * answer hands it over to the main thread.
 */
package com.jalravel.module.webview.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalravel.module.webview.http.BaseHttpHandler;
import com.jalravel.module.webview.http.HttpConfig;
import com.jalravel.module.webview.http.HttpHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 页面发起的异步 GET/POST（OkHttp）。返回的 JSON 对象解析成 Map，以 what 1 发给 Handler；
 * 服务器错误（非 2xx 或非 JSON）为 what 11，网络失败为 what 5，obj 为 null
 */
public class OkHttpAnsy {
    private static final int MSG_DATA = 1;
    private static final int MSG_CONNECT_FAIL = 5;
    private static final int MSG_SERVER_ERROR = 11;

    /**
     * Created lazily under the class lock; the context argument is not stored.
     */
    private static OkHttpAnsy instance;
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Posting to the main looper makes the handler callbacks, and any dialog dismissal, run on the
     * UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpAnsy getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpAnsy();
        }
        return instance;
    }

    /**
     * Static, so it works without getInstance; the null body makes send build a GET.
     */
    public static void doGet(String url, HttpHandler handler) {
        send(url, null, handler);
    }

    /**
     * 以表单提交 params（可为 null）
     */
    public void doPost(String url, Map<String, String> params, BaseHttpHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // String.valueOf turns a null value into the text null instead of failing.
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(url, form.build(), handler);
    }

    private static void send(String url, RequestBody body, final HttpHandler handler) {
        // This runs before the url is checked, so a progress dialog can open even for a bad url;
        // answer then closes it again.
        handler.onHttpRequest();
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            answer(handler, MSG_CONNECT_FAIL, null);
            return;
        }
        if (body != null) {
            builder.post(body);
        }
        // header replaces rather than adds, so each configured name is sent once.
        for (Map.Entry<String, String> e : HttpConfig.getHeaderMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, MSG_CONNECT_FAIL, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; string() reads the whole body and closes it.
                String body = response.body() == null ? "" : response.body().string();
                Map<String, Object> data = null;
                if (response.isSuccessful()) {
                    try {
                        // An empty body, or text that is not a JSON object, leaves data null.
                        data = JSON.parseObject(body);
                    } catch (JSONException | ClassCastException e) {
                        data = null;
                    }
                }
                // Example: a 500 reply or a 200 reply with an HTML page both give what 11; a 200
                // reply with {"a":1} gives what 1 with that map.
                answer(handler, data == null ? MSG_SERVER_ERROR : MSG_DATA, data);
            }
        });
    }

    private static void answer(final HttpHandler handler, final int what, final Object obj) {
        // Putting both calls in one runnable makes onHttpResponse always run before the message is
        // handled.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onHttpResponse();
                handler.sendMessage(handler.obtainMessage(what, obj));
            }
        });
    }
}
