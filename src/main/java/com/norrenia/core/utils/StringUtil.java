/*
 * String helpers for counts, relative times, durations and text layout, plus response error checks
 * built on JsonCreater. Several methods forward to CommonExtensionMethods or UtilHelp.
 * getTimeAgoText converts seconds to milliseconds and reuses getTimeFormatText, and
 * checkHttpResponseError pairs getHttpResponseErrorCode with JsonCreater.getErrorMsg to build its
 * exception.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.text.Html;
import android.widget.TextView;

import com.norrenia.core.exception.ApiException;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {
    /**
     * Millisecond units for the thresholds in getTimeFormatText.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 以"万"为单位的计数，同 CommonExtensionMethods.formatCount */
    public static String getNumWString(long count) {
        return CommonExtensionMethods.formatCount(count);
    }

    public static String getNum10KString(long count) {
        return CommonExtensionMethods.formatCount(count);
    }

    /** 千以上显示为 "1.2k" */
    public static String getNumKString(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // 1234 gives "1.2k"; the default locale may print a comma as the decimal mark.
        return String.format(Locale.getDefault(), "%.1fk", count / 1000f);
    }

    /**
     * timeMillis 为毫秒：一小时内"刚刚"/"N分钟前"，一天内"N小时前"，更早按 format 显示日期。
     */
    public static String getTimeFormatText(String format, long timeMillis) {
        // A time in the future gives a negative diff and reads as "刚刚".
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division floors: 90 seconds gives "1分钟前", and 3 hours 59 minutes gives
            // "3小时前".
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // The date is formatted from the original timeMillis, not from diff, in the default
        // locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** time 为秒 */
    public static String getTimeString(String format, long time) {
        return CommonExtensionMethods.getTimeString(format, time);
    }

    /**
     * 秒数以前的相对时间，如"5分钟前"。
     */
    public static String getTimeAgoText(long timeSeconds) {
        // Anything a day or older is shown as yyyy-MM-dd HH:mm.
        return getTimeFormatText("yyyy-MM-dd HH:mm", timeSeconds * 1000L);
    }

    /** 秒数时长，如 "05:30" / "1:02:03" */
    public static String getLengthBySecond(long seconds) {
        return UtilHelp.getFormatHour(seconds);
    }

    /**
     * 响应是服务端错误体时抛出带其信息的 ApiException。
     */
    public static void checkHttpResponseError(String response) throws ApiException {
        if (getHttpResponseErrorCode(response) != 0) {
            throw new ApiException(JsonCreater.getErrorMsg(response));
        }
    }

    /**
     * 响应是错误体时返回其错误码，否则（包括空响应、非 JSON 对象）返回 0。
     */
    public static int getHttpResponseErrorCode(String response) {
        try {
            // An empty response parses to null, which getErrorCode maps to 0; a parse failure is
            // caught and also gives 0.
            return JsonCreater.getErrorCode(JsonCreater.jsonParseString(response));
        } catch (ApiException e) {
            return 0;
        }
    }

    /**
     * 按 TextView 的宽度在单词中间也能断行：给每行末尾补上换行，避免英文/数字整段被挤到下一行。
     */
    public static String autoSplitText(TextView textView) {
        String raw = textView.getText().toString();
        Paint paint = textView.getPaint();
        // Content width inside the padding; before layout the width is 0 and the text comes back
        // unchanged.
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return raw;
        }
        StringBuilder out = new StringBuilder();
        // Carriage returns are dropped and lines split on \n; split discards trailing empty
        // strings, so trailing line breaks are not kept.
        String[] lines = raw.replaceAll("\r", "").split("\n");
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            // Lines that fit are kept whole; only overflowing ones are broken character by
            // character.
            if (paint.measureText(line) <= width) {
                out.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    // With width 100 and 30-pixel characters, "abcd" becomes "abc\nd"; the
                    // lineWidth > 0 check keeps a lone character wider than the line from getting
                    // an empty line before it.
                    if (lineWidth > 0 && lineWidth + charWidth > width) {
                        out.append("\n");
                        lineWidth = 0;
                    }
                    out.append(c);
                    lineWidth += charWidth;
                }
            }
            // Puts back the separator between source lines, but not after the last one.
            if (l < lines.length - 1) {
                out.append("\n");
            }
        }
        return out.toString();
    }

    /** 含 <em> 标记时转成高亮显示，否则原样 */
    public static CharSequence getStringByEm(String content) {
        if (content != null && content.contains("<em>")) {
            // EMTextUtil turns the <em> markup into HTML that Html.fromHtml renders; a null
            // content returns null.
            return Html.fromHtml(EMTextUtil.getShowTitleHtmlString(content));
        }
        return content;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }
}
