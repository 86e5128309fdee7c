/*
 * Holds a screen height value and the same key strings that ProcameraInit uses to register base
 * URLs with RxUrlManager.
 */
package com.norrenia.procamera.ui;

public class Constant {
    public static final int VIDEO_HORIZONTAL_SCREEN_HEIGHT = 212;

    //****** Base_URL *******
    public static final String BASE_URL_PAIKE = "BASE_URL_PAIKE";
    public static final String BASE_URL_GENERAL = "BASE_URL_GENERAL";


}
