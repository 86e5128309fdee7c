/*
 * Bottom popup with NumberPickers for year and month, plus day when showDay is true. A listener on
 * year and month keeps the day picker's maximum equal to the length of the chosen month. The OK
 * button closes the popup and then calls one of the two callback overloads, depending on showDay.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;

/**
 * 底部年月选择；确定时回调 getDateTime(年, 月, "yyyy年M月")，showDay 为 true 时还可选日，
 * 回调 getDateTime("yyyy-MM-dd", "yyyy-MM-dd")(当日起止)。
 */
public class DateBottomPopupwindow {

    public interface DateChooseInterface {
        void getDateTime(String time, String time1);

        void getDateTime(String time, String time1, String time2);
    }

    private final PopupWindow popupWindow;

    public DateBottomPopupwindow(Context context, boolean showDay, DateChooseInterface callback) {
        Calendar now = Calendar.getInstance();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        // The year range runs from ten years before the current year to the current year, and
        // starts on the current year.
        NumberPicker year = picker(context, now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added to show months as 1 to 12.
        NumberPicker month = picker(context, 1, 12, now.get(Calendar.MONTH) + 1);
        NumberPicker day = picker(context, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        // This sets the day maximum to the length of the chosen month. Calendar.clear keeps values
        // from the current time out of the calculation. For example, April gives 30 and a
        // leap-year February gives 29. NumberPicker lowers a day value that is above the new
        // maximum.
        NumberPicker.OnValueChangeListener dayRange = (p, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        // Running the listener once at the start fits the day range to the current month before
        // any change. Otherwise the range would stay at 31.
        dayRange.onValueChange(month, month.getValue(), month.getValue());
        pickers.addView(year);
        pickers.addView(month);
        if (showDay) {
            // The day picker is always created and kept within range, but it is added to the
            // layout only when showDay is true.
            pickers.addView(day);
        }
        Button ok = new Button(context);
        ok.setText("确定");
        root.addView(pickers);
        root.addView(ok);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        ok.setOnClickListener(v -> {
            // The popup is dismissed before the callback runs, so the callback can open other UI
            // without this popup in the way.
            popupWindow.dismiss();
            if (showDay) {
                // This gives a zero-padded date, for example year Y, month 3, day 5 as "Y-03-05".
                // It is passed twice as the start and end of the same day.
                String date = String.format("%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
                callback.getDateTime(date, date);
            } else {
                // The year and month are passed as plain numbers, followed by a label. For
                // example, month 3 gives "3" and a label of the year followed by "年3月".
                callback.getDateTime(String.valueOf(year.getValue()), String.valueOf(month.getValue()),
                        year.getValue() + "年" + month.getValue() + "月");
            }
        });
    }

    private static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
