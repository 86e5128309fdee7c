/*
 * Normalises any request failure into one exception carrying a code and a displayable message;
 * handle maps by type.
 */
package com.ds.http.exception;

import com.ds.http.utils.GsonUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 请求失败：服务端错误体、网络错误或解析错误，统一带错误码与可显示的信息。
 */
public class ApiException extends Exception {
    /** 网络不通或超时 */
    public static final int NETWORK_ERROR = 1002;
    /** 返回内容无法解析 */
    public static final int PARSE_ERROR = 1001;
    /** 其他错误 */
    public static final int UNKNOWN = 1000;

    private final int code;

    /**
     * The error's message becomes getMessage and its code becomes getCode.
     */
    public ApiException(ApiError error) {
        super(error.getMessage());
        this.code = error.getCode();
    }

    public int getCode() {
        return code;
    }

    /**
     * HTTP 错误读取错误体里的 code/message（读不到时用 HTTP 状态码），其余异常按类型归类。
     */
    public static ApiException handle(Throwable e) {
        // An already mapped exception is returned as is, so calling handle twice is harmless.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            ApiError error = null;
            try {
                // The error body can be read only once. A missing body leaves body null, which
                // Gson turns into a null result; a non-JSON body is swallowed by the catch.
                String body = http.response() == null || http.response().errorBody() == null
                        ? null : http.response().errorBody().string();
                error = GsonUtils.getGson().fromJson(body, ApiError.class);
            } catch (IOException | JsonParseException ignored) {
            }
            // The fallback keeps the HTTP status: a 502 without a usable body becomes code 502
            // with message 服务器错误(502).
            if (error == null || error.getMessage() == null) {
                error = new ApiError(http.code(), "服务器错误(" + http.code() + ")");
            }
            return new ApiException(error);
        }
        if (e instanceof IOException) {
            return new ApiException(new ApiError(NETWORK_ERROR, "网络连接失败，请检查网络"));
        }
        if (e instanceof JsonParseException) {
            return new ApiException(new ApiError(PARSE_ERROR, "数据解析错误"));
        }
        return new ApiException(new ApiError(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage()));
    }
}
