/*
 * Abstraction over a local file to upload: its path and a type string.
 */
package com.norrenia.core.common_components.uploadfile.upload;

/**
 * 待上传的本地文件：路径与类型（"_image" 为图片，其余为视频）
 */
public interface IUploadFile {
    String getFileUrl();

    String getFileType();
}
