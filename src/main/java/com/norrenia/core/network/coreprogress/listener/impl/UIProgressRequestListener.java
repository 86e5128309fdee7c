package com.norrenia.core.network.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import com.norrenia.core.network.coreprogress.listener.ProgressRequestListener;

/**
 * 把上传进度转到主线程的 onUIRequestProgress。
 */
public abstract class UIProgressRequestListener implements ProgressRequestListener {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
        handler.post(() -> onUIRequestProgress(bytesWritten, contentLength, done));
    }

    public abstract void onUIRequestProgress(long bytesWrite, long contentLength, boolean done);
}
