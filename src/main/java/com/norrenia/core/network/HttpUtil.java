package com.norrenia.core.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.coreprogress.helper.ProgressHelper;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.utils.JsonCreater;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接拼 url 的 HTTP 请求。同步方法（execute*、exePost）返回响应文本，
 * 出错时是服务端的错误体，网络不通时为 null；异步方法（do*）在主线程回调，非 2xx 响应按错误回调。
 * token 非空时放在请求头 X-CSRF-Token。
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** POST，参数作为 JSON 请求体 */
    public static String execute(String url, HttpParameters params, String token) {
        return executeSync(build("POST", url, params, token));
    }

    public static String exePost(String url, HttpParameters params, String token) {
        return executeSync(build("POST", url, params, token));
    }

    /** GET，参数拼到查询串 */
    public static String executeGet(String url, HttpParameters params, String token) {
        return executeSync(build("GET", url, params, token));
    }

    public static void doGet(String url, String token, IHttpResponseListener listener) {
        doGet(url, token, new HttpParameters(), listener);
    }

    public static void doGet(String url, String token, HttpParameters params, IHttpResponseListener listener) {
        enqueue(url, build("GET", url, params, token), listener);
    }

    public static void doPost(String url, HttpParameters params, String token, IHttpResponseListener listener) {
        enqueue(url, build("POST", url, params, token), listener);
    }

    public static void doPut(String url, HttpParameters params, String token, IHttpResponseListener listener) {
        enqueue(url, build("PUT", url, params, token), listener);
    }

    public static void doDel(String url, HttpParameters params, String token, IHttpResponseListener listener) {
        enqueue(url, build("DELETE", url, params, token), listener);
    }

    public static String uploadFileSynchronized(String url, String filePath, UIProgressRequestListener listener) throws IOException {
        return uploadFileSynchronized(url, new File(filePath), listener);
    }

    /**
     * 以 multipart 表单字段 "file" 上传文件，listener 非空时报告上传进度；返回响应文本，网络错误时抛出 IOException。
     */
    public static String uploadFileSynchronized(String url, File file, UIProgressRequestListener listener) throws IOException {
        return uploadFileSynchronized(url, file, null, listener);
    }

    /** 同上，token 非空时放在请求头 X-CSRF-Token */
    public static String uploadFileSynchronized(String url, File file, String token, UIProgressRequestListener listener) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        if (listener != null) {
            body = ProgressHelper.addProgressRequestListener(body, listener);
        }
        try (Response response = OkHttpUtil.getInstance().getmOkHttpClient().newCall(withToken(new Request.Builder().url(url).post(body), token).build()).execute()) {
            return response.body().string();
        }
    }

    static Request build(String method, String url, HttpParameters params, String token) {
        Request.Builder builder = new Request.Builder();
        JSONObject json = params.getJson();
        if ("GET".equals(method)) {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                httpUrl.addQueryParameter(key, json.opt(key).toString());
            }
            builder.url(httpUrl.build()).get();
        } else {
            builder.url(url).method(method, RequestBody.create(JSON, json.toString()));
        }
        return withToken(builder, token).build();
    }

    private static Request.Builder withToken(Request.Builder builder, String token) {
        if (!TextUtils.isEmpty(token)) {
            builder.header("X-CSRF-Token", token);
        }
        return builder;
    }

    private static String executeSync(Request request) {
        try (Response response = OkHttpUtil.getInstance().getmOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void enqueue(Object tag, Request request, IHttpResponseListener listener) {
        OkHttpUtil.getInstance().getmOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(tag, new ApiException("网络连接失败，请检查网络")));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        listener.onComplete(tag, body);
                    } else {
                        listener.onError(tag, new ApiException(JsonCreater.getErrorMsg(body)));
                    }
                });
            }
        });
    }
}
