/*
 * Keeps one shared handler, created on the first getInstance call under the class lock. Its
 * handleException writes an upload failure and its stack trace to the Android error log.
 */
package com.norrenia.reportback.business;

import android.content.Context;
import android.util.Log;

/**
 * 记下投稿上传中的失败（界面已由 UploadFileCallback.uploadFailed 提示）。
 */
public class UploadFailedHandler {

    private static UploadFailedHandler instance;

    private UploadFailedHandler() {
    }

    public static synchronized UploadFailedHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UploadFailedHandler();
        }
        return instance;
    }

    public void handleException(Throwable e) {
        Log.e("UploadFailedHandler", "投稿上传失败", e);
    }
}
