/*
 * Date picker popup anchored to the bottom of the screen. Confirm builds a date from the picker,
 * dismisses the popup, then gives the listener both the date and its "yyyy-MM-dd HH:mm:ss" text.
 * Cancel only dismisses.
 */
package com.norrenia.usercenter.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.norrenia.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期选择；确定后回调 "yyyy-MM-dd HH:mm:ss" 文本与日期。
 */
public class TimeBottomPopupwindow {

    private final PopupWindow popupWindow;

    public TimeBottomPopupwindow(Activity activity, OnTimeSelectListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_time_bottom, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        DatePicker picker = view.findViewById(R.id.pop_time_picker);
        view.findViewById(R.id.pop_time_cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.pop_time_ok).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field, so the time part is midnight and formats as "00:00:00"
            // rather than the current time. DatePicker and Calendar both count months from 0, so
            // getMonth() passes straight through.
            calendar.clear();
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            Date date = calendar.getTime();
            popupWindow.dismiss();
            // Called after dismiss. The listener is invoked without a null check, so the
            // constructor needs a real one.
            listener.onTimeSelect(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date), date);
        });
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String formatDate, Date date);
    }
}
