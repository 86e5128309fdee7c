/*
 * Mutable record of one file's upload: local name, server temporary name, final server path and
 * the position reached. Its fields follow the columns of the file_upload table.
 */
package com.norrenia.upload.bean;

/**
 * 一个文件的上传记录：本地路径 fileName、服务器临时文件名、上传完成后的服务器路径、已上传到的位置
 */
public class UploadInfo {
    private String fileName;
    private String fileTempName;
    private String filePath;
    private int startPos;

    public UploadInfo(String path) {
        // A new upload starts at position 0 with an empty temporary name and an empty server path.
        this(path, "", "", 0);
    }

    public UploadInfo(String fileName, String fileTempName, String filePath, int startPos) {
        this.fileName = fileName;
        this.fileTempName = fileTempName;
        this.filePath = filePath;
        this.startPos = startPos;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTempName() {
        return fileTempName;
    }

    public void setFileTempName(String fileTempName) {
        this.fileTempName = fileTempName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
}
