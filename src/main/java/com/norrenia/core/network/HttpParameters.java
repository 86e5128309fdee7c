package com.norrenia.core.network;

import org.json.JSONObject;

/**
 * 请求参数：GET 时作为查询串，其余方法作为 JSON 请求体。
 */
public class HttpParameters {
    private final JSONObject json;

    public HttpParameters() {
        this(new JSONObject());
    }

    public HttpParameters(JSONObject json) {
        this.json = json;
    }

    JSONObject getJson() {
        return json;
    }
}
