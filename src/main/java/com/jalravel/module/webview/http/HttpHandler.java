package com.jalravel.module.webview.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程接收请求结果的 Handler。what：1 数据（obj 为解析后的 Map），5 网络连接失败，11/16 服务器异常，
 * 0/17 登录状态失效。请求开始、结束时分别回调 onHttpRequest / onHttpResponse
 */
public class HttpHandler extends Handler {

    public HttpHandler() {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // creates it.
        super(Looper.getMainLooper());
    }

    public void onHttpRequest() {
    }

    public void onHttpResponse() {
    }
}
