/*
 * Callback for the end of an upload: the server path on success or a message on failure.
 */
package com.norrenia.upload.listener;

public interface UploadListener {
    /**
     * @param path 服务器上的文件路径
     */
    void UploadSuccess(String path);

    void UploadFailed(String errorMsg);
}
