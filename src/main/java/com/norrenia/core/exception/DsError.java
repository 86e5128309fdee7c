/*
 * Immutable holder of a failure message passed to request callbacks.
 */
package com.norrenia.core.exception;

/**
 * 请求失败的信息（BaseRequestCallback.onFailure）。
 */
public class DsError {
    private final String message;

    public DsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
