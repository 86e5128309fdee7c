package com.norrenia.core.network;

import com.norrenia.core.exception.ApiException;

/**
 * HttpUtil 异步请求的结果，在主线程回调；第一个参数为请求的 url。
 */
public interface IHttpResponseListener {
    void onComplete(Object tag, String response);

    void onError(Object tag, ApiException e);
}
