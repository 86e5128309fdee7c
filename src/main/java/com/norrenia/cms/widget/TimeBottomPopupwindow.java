/*
 * Adapts the user-center bottom date picker to a two-string callback that gives the chosen day's
 * start time and its end of day.
 */
package com.norrenia.cms.widget;

import android.app.Activity;
import android.content.Context;

/**
 * 点播按日期筛选：底部选一天，回调这一天的起止时间("yyyy-MM-dd HH:mm:ss")。
 */
public class TimeBottomPopupwindow extends com.norrenia.usercenter.widget.TimeBottomPopupwindow {

    public interface DateChooseInterface {
        void getDateTime(String time, String time1);

        void cancleTimeChoose();
    }

    public TimeBottomPopupwindow(Context context, DateChooseInterface chooseInterface) {
        // The context must be an Activity because of the cast. The first 10 characters of
        // formatDate are its yyyy-MM-dd part, so the second string is that same day at 23:59:59.
        super((Activity) context, (formatDate, date) ->
                chooseInterface.getDateTime(formatDate, formatDate.substring(0, 10) + " 23:59:59"));
    }
}
