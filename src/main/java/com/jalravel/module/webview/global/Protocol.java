/*
 * Holds process-wide static state for the web view protocol: a map from tag to Fragment, the names
 * of the current fragment and target, and one OSS client built lazily. setGlobalContext passes a
 * context to ContextProvider. getOss builds its client from the context ContextProvider returns on
 * the first call, then hands back that same client.
 */
package com.jalravel.module.webview.global;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.provider.ContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议处理的全局状态：全局 Context、已显示的 Fragment（按标签）、当前 Fragment/目标，以及上传用的 OSS 客户端
 */
public class Protocol {

    public static Map<String, Fragment> fragmentList = new HashMap<>();
    public static String currentFragment = "";
    public static String currentTarget = "";

    /**
     * Null until the first getOss call.
     */
    private static OSS oss;

    public static void setGlobalContext(Context context) {
        ContextProvider.init(context);
    }

    /**
     * OSS 客户端，Endpoint（按自有域名访问：地址为 Endpoint/对象名）取自资源 webview_oss_endpoint；临时访问凭证（STS）由资源
     * webview_oss_sts_server 所指的后端地址发放，过期前由 SDK 重新获取
     */
    public static synchronized OSS getOss() {
        // The method is synchronized, so two threads cannot each build a client. Once the field is
        // set, every later call skips this block and returns the same instance.
        if (oss == null) {
            Context context = ContextProvider.get().getContext();
            oss = new OSSClient(context, context.getString(R.string.webview_oss_endpoint),
                    new OSSAuthCredentialsProvider(context.getString(R.string.webview_oss_sts_server)));
        }
        return oss;
    }
}
