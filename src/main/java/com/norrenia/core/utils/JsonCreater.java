/*
 * Turns response text into a JSONObject and recognizes server error bodies, which carry a
 * "message" plus a "code" or "error" number. jsonParseString feeds getErrorCode, which
 * checkThrowError uses. getErrorMsg and getErrorMsgFromApi pull the message text back out of raw
 * responses or exception strings for display.
 */
package com.norrenia.core.utils;

import android.text.TextUtils;

import com.norrenia.core.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 响应文本与 JSON 的转换，以及服务端错误体 {"code":..,"message":..}（旧接口为 "error"）的识别。
 */
public class JsonCreater {

    /**
     * 空文本返回 null；JSON 对象原样返回；数组或其他 JSON 值放在 "result" 下；不是 JSON 时抛出 ApiException。
     */
    public static JSONObject jsonParseString(String text) throws ApiException {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // nextValue reads the first JSON value, so a top-level array such as [1,2] comes back
            // as {"result":[1,2]}.
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            JSONObject wrapper = new JSONObject();
            wrapper.put("result", value);
            return wrapper;
        } catch (JSONException e) {
            throw new ApiException("数据解析错误");
        }
    }

    /**
     * 是错误体时抛出带服务端信息的 ApiException。
     */
    public static void checkThrowError(JSONObject json) throws ApiException {
        // A null object, or one without "message", gives code 0 and passes without throwing.
        if (getErrorCode(json) != 0) {
            throw new ApiException(json.optString("message"));
        }
    }

    /**
     * 错误体的 message，不是错误体时原样返回文本。
     */
    public static String getErrorMsg(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            if (value instanceof JSONObject && ((JSONObject) value).has("message")) {
                return ((JSONObject) value).optString("message");
            }
        } catch (JSONException ignored) {
        }
        // Unparseable text, non-object values and objects without "message" all fall through to
        // the text itself.
        return text;
    }

    /**
     * 从异常文本（"类名: 信息"）中取出可显示的信息。
     */
    public static String getErrorMsgFromApi(String exceptionText) {
        if (exceptionText == null) {
            return "";
        }
        // Only the first ": " splits, so ApiException: {"message":"x"} yields x.
        int index = exceptionText.indexOf(": ");
        return getErrorMsg(index < 0 ? exceptionText : exceptionText.substring(index + 2));
    }

    /**
     * 错误体的错误码（"code" 或 "error"，且带 "message"），不是错误体返回 0。
     */
    static int getErrorCode(JSONObject json) {
        if (json == null || !json.has("message")) {
            return 0;
        }
        // A "code" key wins over "error": {"error":5,"message":"m"} gives 5, while
        // {"code":0,"error":5,"message":"m"} gives 0.
        return json.optInt("code", json.optInt("error", 0));
    }
}
