/*
 * Supplies an X-CSRF-Token header carrying whatever token was last passed to setToken.
 */
package com.norrenia.serviceaccounts.net;

import com.ds.http.interceptor.HeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 给社区接口的请求带上登录 token（X-CSRF-Token）。
 */
public class RequestHeaderInterceptor extends HeaderInterceptor {

    private String mToken;

    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The map is rebuilt on every call, so a later setToken applies to the requests that
        // follow; before any setToken the header value is null.
        headers.put("X-CSRF-Token", mToken);
        return headers;
    }
}
