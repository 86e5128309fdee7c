package com.norrenia.core.network.datarequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.OkHttpUtil;
import com.norrenia.core.utils.JsonCreater;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步 JSON 请求：响应在后台线程经 jsonToBean 转成结果（数组或其他非对象的 JSON 放在 "result" 下，空响应传 null），
 * 在主线程回调 DataCallback.onSuccess(getData 的第二个参数, 结果)；非 2xx 或网络不通回调 onFail。
 */
public abstract class DataRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    private DataCallback<? super T> callback;
    private Runnable pendingResult;

    public DataRequest(Context context) {
        this.context = context;
    }

    /**
     * 在后台线程调用，可做阻塞操作。
     */
    public abstract T jsonToBean(JSONObject json);

    /**
     * 同 getData(params, isAppend)；第三个参数（调用方都传 false）不影响请求。
     */
    public DataRequest<T> getData(DataRequestParams params, boolean isAppend, boolean unused) {
        return getData(params, isAppend);
    }

    public DataRequest<T> getData(DataRequestParams params, boolean isAppend) {
        HttpParams httpParams = (HttpParams) params;
        OkHttpUtil.getInstance().getmOkHttpClient().newCall(httpParams.toRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestFailed(httpParams, isAppend, new ApiException("网络连接失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (!r.isSuccessful()) {
                        onRequestFailed(httpParams, isAppend, new ApiException(JsonCreater.getErrorMsg(body)));
                        return;
                    }
                    T bean = jsonToBean(JsonCreater.jsonParseString(body));
                    onResponseBody(body);
                    deliverSuccess(httpParams.tagView, isAppend, bean);
                } catch (IOException e) {
                    onRequestFailed(httpParams, isAppend, new ApiException("网络连接失败，请检查网络"));
                } catch (ApiException e) {
                    onRequestFailed(httpParams, isAppend, e);
                }
            }
        });
        return this;
    }

    /**
     * 请求成功的原始响应（子类用于缓存）。
     */
    protected void onResponseBody(String body) {
    }

    /**
     * 请求失败，默认回调 onFail。
     */
    protected void onRequestFailed(HttpParams params, boolean isAppend, ApiException e) {
        deliver(() -> callback.onFail(e));
    }

    protected void deliverSuccess(Object tag, boolean flag, T bean) {
        deliver(() -> {
            // 带 tag 的回调两种 onSuccess 都收到（各调用方只实现其中一种）
            if (callback instanceof DataCallbackTag) {
                ((DataCallbackTag<? super T>) callback).onSuccess(tag, flag, bean);
            }
            callback.onSuccess(flag, bean);
        });
    }

    /**
     * 结果在 setCallback 之前到达时先保留，设置回调后再交付。
     */
    private void deliver(Runnable result) {
        MAIN.post(() -> {
            if (callback == null) {
                pendingResult = result;
            } else {
                result.run();
            }
        });
    }

    public void setCallback(DataCallback<? super T> callback) {
        MAIN.post(() -> {
            this.callback = callback;
            if (pendingResult != null && callback != null) {
                Runnable result = pendingResult;
                pendingResult = null;
                result.run();
            }
        });
    }

    public interface DataCallback<T> {
        void onSuccess(boolean isAppend, T data);

        void onFail(ApiException e);
    }

    public interface DataCallbackTag<T> extends DataCallback<T> {
        void onSuccess(Object tag, boolean isAppend, T data);
    }

    public abstract static class DataRequestParams {
    }

    public static class HttpParams extends DataRequestParams {
        String url;
        String token;
        DataReuqestType requestType;
        String body;
        Map<String, String> headers;
        View tagView;

        Request toRequest() {
            Request.Builder builder = new Request.Builder().url(url);
            DataReuqestType type = requestType != null ? requestType : (body != null ? DataReuqestType.POST : DataReuqestType.GET);
            if (type == DataReuqestType.GET) {
                builder.get();
            } else {
                builder.method(type.name(), RequestBody.create(JSON, body == null ? "" : body));
            }
            if (!TextUtils.isEmpty(token)) {
                builder.header("X-CSRF-Token", token);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return builder.build();
        }
    }

    public static class HttpParamsBuilder {
        private final HttpParams params = new HttpParams();

        public HttpParamsBuilder setUrl(String url) {
            params.url = url;
            return this;
        }

        public HttpParamsBuilder setToken(String token) {
            params.token = token;
            return this;
        }

        public HttpParamsBuilder setRequestType(DataReuqestType type) {
            params.requestType = type;
            return this;
        }

        /** JSON 对象请求体（未设请求方法时按 POST） */
        public HttpParamsBuilder setJsonParams(JSONObject json) {
            params.body = json.toString();
            return this;
        }

        /** 请求体为 JSON 布尔值 true/false（未设请求方法时按 POST） */
        public HttpParamsBuilder setBooleanParams(boolean value) {
            params.body = String.valueOf(value);
            return this;
        }

        public HttpParamsBuilder setHttpHeader(Map<String, String> headers) {
            params.headers = headers;
            return this;
        }

        /** 回传给 DataCallbackTag.onSuccess 的第一个参数 */
        public HttpParamsBuilder setTagView(View view) {
            params.tagView = view;
            return this;
        }

        public HttpParams build() {
            return params;
        }
    }
}
