package com.norrenia.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒，解析失败为 0 */
    public static long convert2long(String date) {
        return Util.stringToLong(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份，1-12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** 某年某月（1-12）第一天，"yyyy-MM-dd" */
    public static String getFisrtDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return format(calendar);
    }

    /** 某年某月（1-12）最后一天，"yyyy-MM-dd" */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar);
    }

    /** timeMillis 为毫秒 */
    public static String getlong2Time(long timeMillis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(timeMillis);
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
