/*
 * Adds two things to the main-thread result handler: a split between data and error messages, and
 * an optional progress dialog. OkHttpAnsy calls onHttpRequest before sending and onHttpResponse
 * just before posting the message, so the dialog is closed before subclasses see the result.
 */
package com.jalravel.module.webview.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

/**
 * 把结果分成数据（what 1 → onMessageHandle）与异常（其余 → onExceptionHandle）；
 * 用 (context, true, 提示文字) 创建时，请求进行中显示带该文字的等待框
 */
public class BaseHttpHandler extends HttpHandler {
    public static final int MSG_DATA = 1;

    private Context context;
    private boolean showProgress;
    private String progressText;
    private ProgressDialog progressDialog;

    /**
     * This constructor leaves context null, so onHttpRequest never shows a dialog.
     */
    public BaseHttpHandler() {
    }

    public BaseHttpHandler(Context context, boolean showProgress, String progressText) {
        this.context = context;
        this.showProgress = showProgress;
        this.progressText = progressText;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what other than MSG_DATA, such as OkHttpAnsy's 5 and 11, goes to the exception hook.
        if (msg.what == MSG_DATA) {
            onMessageHandle(msg);
        } else {
            onExceptionHandle(msg);
        }
    }

    @Override
    public void onHttpRequest() {
        if (showProgress && context != null) {
            progressDialog = ProgressDialog.show(context, null, progressText);
        }
    }

    @Override
    public void onHttpResponse() {
        // Clearing the field makes a second response call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void onMessageHandle(Message msg) {
    }

    protected void onExceptionHandle(Message msg) {
    }
}
