/*
 * Builds Retrofit services over one shared OkHttpClient. init installs the client with the app's
 * interceptors, and createApi resolves the base URL by key on every call.
 */
package com.ds.http;

import android.app.Application;
import android.content.Context;

import com.ds.http.manage.RxUrlManager;
import com.ds.http.utils.GsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 入口：接口按 RxUrlManager 里登记的名称取基地址，所有请求共用一个 OkHttpClient（含 init 时装入的拦截器）。
 * 返回 String 的接口拿到原始响应文本，其余按 Gson 直接解析成模型。
 */
public class RxHttpUtils {
    private static Application context;
    /**
     * Replaced by each init; built lazily without interceptors if createApi runs first.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 应用启动时调用一次：保存上下文（提示、缓存目录用）并装入公共拦截器（如请求头）。
     */
    public static synchronized void init(Application application, Interceptor... interceptors) {
        context = application;
        // Starts from the same timeouts as the lazy client, then adds interceptors in the given
        // order; init with none builds a plain client.
        OkHttpClient.Builder builder = newClientBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        okHttpClient = builder.build();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized together with init, so a lazy build cannot race an init that is installing the
     * configured client.
     */
    private static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = newClientBuilder().build();
        }
        return okHttpClient;
    }

    /**
     * 每次按名称当前登记的地址创建接口，地址更新（如公共配置返回新的服务器地址）后立即生效。
     */
    public static <K> K createApi(String key, Class<K> cls) {
        // Scalars is registered before Gson so String and primitive bodies come back as raw text;
        // Retrofit tries converters in registration order.
        return new Retrofit.Builder()
                .baseUrl(RxUrlManager.getInstance().getUrlByKey(key))
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(cls);
    }

    private static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }
}
