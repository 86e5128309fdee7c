/*
 * Checked exception carrying a message for the user. error is a shorthand for the constructor.
 */
package com.norrenia.core.exception;

/**
 * 请求或解析失败，信息可直接展示给用户。
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public static ApiException error(String message) {
        return new ApiException(message);
    }
}
