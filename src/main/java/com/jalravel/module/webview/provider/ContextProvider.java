/*
 * Holds one process-wide application Context in an eagerly created singleton. init stores
 * context.getApplicationContext(), so passing an Activity does not keep that Activity alive, and
 * getContext returns null until init has run.
 */
package com.jalravel.module.webview.provider;

import android.content.Context;

/**
 * 全局 Context（应用 Context）：由 Protocol.setGlobalContext 设置，页面启动时即有
 */
public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();
    private Context context;

    public static ContextProvider get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Protocol.setGlobalContext 经此写入
     */
    public static void init(Context context) {
        instance.context = context.getApplicationContext();
    }
}
