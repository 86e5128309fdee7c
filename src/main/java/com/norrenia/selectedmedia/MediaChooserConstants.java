/*
 * Holds one process-wide, mutable count of selected media.
 */
package com.norrenia.selectedmedia;

/**
 * 选图/选视频的全局计数：已选中的媒体个数。
 */
public class MediaChooserConstants {
    public static int SELECTED_MEDIA_COUNT = 0;
}
