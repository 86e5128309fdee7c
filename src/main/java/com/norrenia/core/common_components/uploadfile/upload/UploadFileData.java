/*
 * Describes one file to upload: the target service URL, the file and its type, plus a result slot
 * filled after the upload. The constructor is private, so instances come only from imageUploadFile
 * and videoUploadFile, and the type is always "image" or "video".
 */
package com.norrenia.core.common_components.uploadfile.upload;

import java.io.File;

/**
 * 一个要上传到 uploadServiceUrl 的文件及其上传结果
 */
public class UploadFileData {
    private final String uploadServiceUrl;
    private final File file;
    private final String fileType;
    /**
     * Null until setResult is called after the upload.
     */
    private UploadResult result;

    private UploadFileData(String uploadServiceUrl, File file, String fileType) {
        this.uploadServiceUrl = uploadServiceUrl;
        this.file = file;
        this.fileType = fileType;
    }

    /**
     * Both factories take the file as given and do no existence check.
     */
    public static UploadFileData imageUploadFile(String uploadServiceUrl, File file) {
        return new UploadFileData(uploadServiceUrl, file, "image");
    }

    public static UploadFileData videoUploadFile(String uploadServiceUrl, File file) {
        return new UploadFileData(uploadServiceUrl, file, "video");
    }

    public String getUploadServiceUrl() {
        return uploadServiceUrl;
    }

    public File getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public UploadResult getResult() {
        return result;
    }

    /**
     * Overwrites any earlier result.
     */
    public void setResult(UploadResult result) {
        this.result = result;
    }

    /**
     * 上传结果：成功时 servicePath 为服务端路径；失败时 serverName 为失败原因
     */
    public static class UploadResult {
        /**
         * Final fields are set once in the constructor, so a result never changes after it is
         * created.
         */
        private final boolean success;
        private final String servicePath;
        private final String serverName;

        public UploadResult(boolean success, String servicePath, String serverName) {
            this.success = success;
            this.servicePath = servicePath;
            this.serverName = serverName;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getServicePath() {
            return servicePath;
        }

        public String getServerName() {
            return serverName;
        }
    }
}
