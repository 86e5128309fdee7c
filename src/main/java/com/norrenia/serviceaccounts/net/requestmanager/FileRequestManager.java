/*
 * Fetches the image or video upload address synchronously, blocking the calling thread, and
 * returns the response body, which Retrofit gives as null when the call is not successful.
 */
package com.norrenia.serviceaccounts.net.requestmanager;

import java.io.IOException;

/**
 * 取上传地址（同步调用，在上传线程里用）。
 */
public class FileRequestManager extends RequestManager {

    public static String getUploadImageUrl() throws IOException {
        return getHttpComponent().getFileApis().getImageUploadUrl().execute().body();
    }

    public static String getUploadVideoUrl() throws IOException {
        return getHttpComponent().getFileApis().getVideoUploadUrl().execute().body();
    }
}
