// Stand-in for PictureSelector 2.6-2.7: one picked media file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String realPath;
    private final String fileName;
    private final String mimeType;

    /** realPath: a readable file (picked content is copied into the app's cache). */
    public LocalMedia(String realPath, String fileName, String mimeType) {
        this.realPath = realPath;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }
}
