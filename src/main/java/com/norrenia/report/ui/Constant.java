/*
 * Shared constants; BASE_URL_GENERAL is the key that names the report base URL.
 */
package com.norrenia.report.ui;

public class Constant {
    public static final String BASE_URL_GENERAL = "BASE_URL_GENERAL";
    public static final int VIDEO_HORIZONTAL_SCREEN_HEIGHT = 212;
}
