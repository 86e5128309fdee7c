/*
 * Shows platform date and time pickers seeded from one shared Calendar and reports each pick as
 * formatted text. Every picker writes its fields into that Calendar before formatting. Later
 * dialogs therefore open on earlier picks, and the combined date-time flow reads both picks from
 * the same object.
 */
package com.jalravel.module.webview.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jalravel.module.webview.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期/时间选择框，初始值为 initDateTime（yyyy-MM-dd HH:mm），选定后回调格式化的文本：
 * 时间 HH:mm，日期 yyyy-MM-dd，日期时间 yyyy-MM-dd HH:mm
 */
public class DateTimePickDialogUtil {
    private final BaseActivity activity;
    /**
     * Starts at the current moment and stays there when initDateTime does not parse.
     */
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(BaseActivity activity, String initDateTime) {
        this.activity = activity;
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(initDateTime));
        } catch (ParseException e) {
            // A string that fails to parse is only logged, and the calendar keeps the current
            // time.
            LogUtil.e("DateTimePickDialogUtil", "bad initDateTime " + initDateTime);
        }
    }

    public void timePicKDialog(final selectTimeCallBack callBack) {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute change here, and the date set earlier is kept, which
                // dateTimePicKDialog relies on. Example: hour 9 and minute 5 give "09:05". The
                // trailing true selects the 24-hour clock.
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                callBack.sendTime(format("HH:mm"));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    public void datePicKDialog(final selectTimeCallBack callBack) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar's, so it passes straight through,
                // and the time fields stay as they were.
                calendar.set(year, month, dayOfMonth);
                callBack.sendTime(format("yyyy-MM-dd"));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 先选日期，再选时间
     */
    public void dateTimePicKDialog(final selectTimeCallBack callBack) {
        datePicKDialog(new selectTimeCallBack() {
            @Override
            public void sendTime(String date) {
                // The date string is ignored because the calendar already holds the date. The time
                // picker then opens on the calendar's current hour and minute.
                timePicKDialog(new selectTimeCallBack() {
                    @Override
                    public void sendTime(String time) {
                        // Formats the calendar rather than the two strings, so the result carries
                        // both picks. Cancelling either dialog means this callback never fires.
                        callBack.sendTime(format("yyyy-MM-dd HH:mm"));
                    }
                });
            }
        });
    }

    private String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public interface selectTimeCallBack {
        void sendTime(String timeStr);
    }
}
