/*
 * Formats a Date as "yyyy-MM-dd HH:mm" in the default time zone, the same pattern
 * DateTimePickDialogUtil parses.
 */
package com.jalravel.module.webview.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
