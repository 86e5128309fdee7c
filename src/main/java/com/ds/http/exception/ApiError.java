/*
 * Immutable code and message pair; ApiException.handle parses an HTTP error body into it or builds
 * one for local failures.
 */
package com.ds.http.exception;

/**
 * 服务端错误体 {"code":..,"message":..}
 */
public class ApiError {
    private int code;
    private String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
