/*
 * Each part recomputes the remaining time from the current clock and takes its own slice of it.
 */
package com.norrenia.liveshop.core.utils;

import java.util.Locale;

/**
 * 距开始时间（秒）还剩多久：天、时、分、秒。已过开始时间按 0 计。
 */
public class DateUtils {

    private static long remainSeconds(long startTimeSeconds) {
        // Wall-clock milliseconds are converted to seconds; start times in the past clamp to 0,
        // which gives "00:00:00".
        return Math.max(0, startTimeSeconds - System.currentTimeMillis() / 1000);
    }

    /**
     * 如 "2天03:05:09"，不足一天为 "03:05:09"
     */
    public static String calculateDifferent(long startTimeSeconds) {
        // For example, 183909 s left gives 2 days (172800), 3 h (10800), 5 min (300) and 9 s, so
        // "2天03:05:09".
        return calculateDifferentDay(startTimeSeconds) + calculateDifferentHour(startTimeSeconds) + ":"
                + calculateDifferentMinute(startTimeSeconds) + ":" + calculateDifferentSecond(startTimeSeconds);
    }

    /**
     * 不足一天为 ""
     */
    public static String calculateDifferentDay(long startTimeSeconds) {
        long day = remainSeconds(startTimeSeconds) / 86400;
        return day == 0 ? "" : day + "天";
    }

    public static String calculateDifferentHour(long startTimeSeconds) {
        return twoDigits(remainSeconds(startTimeSeconds) % 86400 / 3600);
    }

    public static String calculateDifferentMinute(long startTimeSeconds) {
        return twoDigits(remainSeconds(startTimeSeconds) % 3600 / 60);
    }

    public static String calculateDifferentSecond(long startTimeSeconds) {
        return twoDigits(remainSeconds(startTimeSeconds) % 60);
    }

    private static String twoDigits(long value) {
        // Pads to two digits; hours stay below 24, and minutes and seconds below 60.
        return String.format(Locale.CHINA, "%02d", value);
    }
}
