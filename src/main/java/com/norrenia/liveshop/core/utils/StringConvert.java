/*
 * Formats counts and durations for data-binding text by handing them to StringUtil.
 */
package com.norrenia.liveshop.core.utils;

import com.norrenia.core.utils.StringUtil;

/**
 * 数量、时长的显示文字（同 {@link StringUtil}）
 */
public class StringConvert {

    /**
     * 点赞数、观看数，过万以"万"为单位
     */
    public static String convertFeedUgc(long count) {
        return StringUtil.getNumWString(count);
    }

    /**
     * 观看人数，过万以"万"为单位
     */
    public static String convertTagFeedList(long count) {
        return StringUtil.getNumWString(count) + "人观看";
    }

    /**
     * 毫秒时长，如 "05:30"
     */
    public static String getVideoTime(long milliseconds) {
        // Integer division drops the sub-second part, e.g. 330999 ms becomes 330 s before
        // formatting.
        return StringUtil.getLengthBySecond(milliseconds / 1000);
    }
}
