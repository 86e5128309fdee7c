// Stand-in for PictureSelector 2.6-2.7: the media kinds a selection may hold.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The kind of a MIME type such as "video/mp4"; anything not a video counts as an image. */
    public static int getMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video") ? ofVideo() : ofImage();
    }
}
