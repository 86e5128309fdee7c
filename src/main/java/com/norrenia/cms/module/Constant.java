/*
 * Shared string keys under which base URLs are registered, plus a gallery key and a fixed video
 * height.
 */
package com.norrenia.cms.module;

public class Constant {
    public static final String BASE_URL_DANGZHENG= "BASE_URL_DANGZHENG";
    public static final String BASE_URL_GENERAL= "BASE_URL_GENERAL";

    public static final String GALLERY_COLSE_VIDEO = "GALLERY_COLSE_VIDEO";

    public static final int VIDEO_HORIZONTAL_SCREEN_HEIGHT = 212;

}
