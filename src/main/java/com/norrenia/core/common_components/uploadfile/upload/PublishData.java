/*
 * Carries one publish job: the files to upload with their results, the payload of type T, and the
 * success, validity and error fields that are set as the job proceeds.
 */
package com.norrenia.core.common_components.uploadfile.upload;

import java.util.ArrayList;

/**
 * 一次发布：要上传的文件、发布内容 data 及发布状态
 */
public class PublishData<T> {
    /**
     * False until setPostSuccess(true) is called.
     */
    private boolean postSuccess;
    /**
     * False by default until setValid(true) is called.
     */
    private boolean valid;
    private String errorMessage;
    /**
     * Null until set. Each entry holds its own UploadResult.
     */
    private ArrayList<UploadFileData> uploadFileDataList;
    private T data;

    public boolean isPostSuccess() {
        return postSuccess;
    }

    public void setPostSuccess(boolean postSuccess) {
        this.postSuccess = postSuccess;
    }

    /**
     * 取消发布后为 false
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<UploadFileData> getUploadFileDataList() {
        return uploadFileDataList;
    }

    public void setUploadFileDataList(ArrayList<UploadFileData> uploadFileDataList) {
        this.uploadFileDataList = uploadFileDataList;
    }

    public T getData() {
        return data;
    }
}
