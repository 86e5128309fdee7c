/*
 * Thin wrappers over the core string and URL utilities, plus a millisecond date formatter.
 */
package com.norrenia.reportback.utils;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Uitls {

    /**
     * 响应是错误体时抛出带服务端信息的 ApiException
     */
    public static void checkHttpResponseError(String response) throws ApiException {
        StringUtil.checkHttpResponseError(response);
    }

    /**
     * 服务端以 JSON 字符串返回的地址
     */
    public static String checkUrl(String response) {
        return Util.checkUrl(response);
    }

    /**
     * @param time 毫秒
     */
    public static String getTimeFormatText(String format, long time) {
        // Uses Locale.CHINA for month and weekday names and the default time zone. A new formatter
        // is built per call, so no SimpleDateFormat instance is shared, since that class is not
        // thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
