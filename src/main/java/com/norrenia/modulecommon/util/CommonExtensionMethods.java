/*
 * Static helpers shared across modules for timestamp text, count abbreviation, collection checks,
 * opening a URL and percent-encoding Chinese characters. Every time helper takes Unix seconds and
 * formats through getTimeString with the device's default locale. The relative branches compare
 * millisecond differences against the hour, day and minute spans.
 */
package com.norrenia.modulecommon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface CommonExtensionMethods {

    /**
     * The long cast on the first factor keeps the product long; 12*31*24*3600*1000 would overflow
     * int.
     */
    static long year = (long) 12 * 31 * 24 * 3600 * 1000;
    static long month = (long) 31 * 24 * 3600 * 1000;
    static long day = (long) 24 * 3600 * 1000;
    static long hour = (long) 3600 * 1000;
    static long minute = (long) 60 * 1000;

    /**
     * Past years show yyyy-MM-dd. Within this year, under an hour gives minutes, and zero minutes
     * or a future time gives the fixed text. Under a day gives whole hours, and anything older
     * gives MM-dd HH:mm. Example: 90 minutes ago is 5,400,000 ms, which gives 1 hour.
     */
    static String getTimeFormatText(long timeStamp) {
        long time = timeStamp * 1000;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        if (year < currentYear) {//时间小于今年
            return getTimeString("yyyy-MM-dd", (time / 1000));
        } else {
            long diff = new Date().getTime() - time;
            if (diff < hour) {//距离小于1小时
                long r = diff / minute;
                if (r <= 0)
                    return "刚刚";

                return r + "分钟前";
            } else if (diff < day) {//一天内
                return diff / hour + "小时前";
            } else {
                return getTimeString("MM-dd HH:mm", (time / 1000));
            }
        }
    }


    static String getTimeFormatTwo(long timeStamp) {

        return getTimeString("yyyy-MM-dd HH:mm", (timeStamp));
    }

    /**
     * Uses wider buckets. A future time or now gives the date, then come minutes, hours, and the
     * two fixed prefixes with HH:mm for 24–48 and 48–72 hours. Whole days follow up to a week,
     * then the date again. Example: 100 hours gives 360,000,000 / 86,400,000 = 4 days.
     */
    static String getTimeFormatThree(long timeStamp) {
        long time = timeStamp * 1000;
        long diff = new Date().getTime() - time;
        if (diff <= 0) {
            return getTimeString("yyyy-MM-dd", (timeStamp));
        } else if (timeStamp == 0) {
            return "";
        } else if (diff < hour) {//距离小于1小时
            long r = diff / minute;
            if (r <= 0)
                return "刚刚";

            return r + "分钟前";
        } else if (diff < day) {//一天内
            return diff / hour + "小时前";
        } else if (diff < day * 2) {//一天到两天内
            return "昨天 " + getTimeString("HH:mm", timeStamp);
        } else if (diff < day * 3) {//两天到三天内
            return "前天" + getTimeString("HH:mm", timeStamp);
        } else if (diff < day * 7) {//三天到七天内
            return diff / day + "天前";
        }else {
            return getTimeString("yyyy-MM-dd", (timeStamp));
        }
    }

    static String getTimeString(String formatter, long date) {
        SimpleDateFormat format = new SimpleDateFormat(formatter, Locale.getDefault());
        return format.format(new Date(date * 1000));
    }

    static String formatCountAndDefault(long count, String def) {
        if (count == 0)
            return def;
        return formatCount(count);
    }

    /**
     * Below 10,000 the number is returned as is. Larger counts are divided by 10,000 (w) or
     * 100,000,000 (y), rounded half-up to three decimals, then again to one. So 14,949 becomes
     * 1.495, then "1.5w".
     */
    static String formatCount(long count) {
        String ret;

        long w = 10000;
        long y = w * 10000;
        if (count < w) {
            ret = String.valueOf(count);
        } else {
            if (count >= y) {
                BigDecimal bigDecimal = new BigDecimal(count);
                bigDecimal = bigDecimal.divide(new BigDecimal(y), 3, RoundingMode.HALF_UP);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                ret = bigDecimal.floatValue() + "y";
            } else {
                BigDecimal bigDecimal = new BigDecimal(count);
                bigDecimal = bigDecimal.divide(new BigDecimal(w), 3, RoundingMode.HALF_UP);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                ret = bigDecimal.floatValue() + "w";
            }
        }

        return ret;
    }

    static boolean isEmpty(Collection collection) {
        if (collection == null || collection.isEmpty())
            return true;

        return false;
    }


    /**
     * The same reference, including two nulls, gives true. Otherwise the sizes must match and be
     * non-zero, and the items must be pairwise equal in order, so two distinct empty lists give
     * false.
     */
    public static <T> boolean checkListIsSame(List<T> a, List<T> b) {
        if (a == b)
            return true;

        int size1 = (a == null ? 0 : a.size());
        int size2 = (b == null ? 0 : b.size());

        if (size1 != size2 || size1 == 0)
            return false;

        for (int i = 0; i < size1; i++) {
            T item1 = a.get(i);
            T item2 = b.get(i);

            if (!item1.equals(item2))
                return false;
        }

        return true;
    }

    public static boolean isValid(Collection collection) {
        return !isEmpty(collection);
    }

    public static void openUrlFromBrowse(Context context, String url){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Only CJK ideographs U+4E00–U+9FA5 and the listed full-width punctuation are UTF-8
     * percent-encoded, one match at a time. Spaces are turned into %20 afterwards, and empty or
     * null input is returned unchanged.
     */
    public static String encodeChinese(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        String regExp = "[\\u4e00-\\u9fa5。|？|！|，|、|；|：|“|”|‘|’|（|）|《|》|〈|〉|【|】|『|』|「|」|﹃|﹄|〔|〕|…|—|～|﹏|￥]";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        boolean result = matcher.find();
        while (result) {
            try {
                matcher.appendReplacement(sb,
                        URLEncoder.encode(matcher.group(0), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result = matcher.find();
        }
        matcher.appendTail(sb);
        return sb.toString().replaceAll(" ", "%20");
    }

}
