package com.norrenia.core.network.coreprogress.listener;

/**
 * 请求体写出进度（在发送线程回调）。
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
