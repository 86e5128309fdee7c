/*
 * Builds a bottom popup menu in code, with no layout file, as a vertical white list of centred
 * text rows. Mode 1 shows only the video row, and any other mode shows take-photo and then
 * pick-from-album. Every mode ends with a Cancel row. A click on any row dismisses the popup and,
 * unless the row is Cancel, reports its choice code to the listener set by setItemChooseListener.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择媒体的底部弹窗。mode 1 只能选视频；否则可拍照或从相册选图片。
 * 选中后回调：1 视频，2 相册图片，3 拍照。
 */
public class ChooseMediaWindow extends PopupWindow {

    /**
     * May stay null, in which case a row click only dismisses the popup.
     */
    private OnItemChooseListener mItemChooseListener;

    public ChooseMediaWindow(Context context, int mode) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (mode == 1) {
            addItem(content, "选择视频", 1);
        } else {
            addItem(content, "拍照", 3);
            addItem(content, "从相册选择", 2);
        }
        // Cancel carries code 0, which the click handler treats as no choice, so the listener
        // never receives 0.
        addItem(content, "取消", 0);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the menu close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addItem(LinearLayout content, String text, int choice) {
        TextView item = new TextView(content.getContext());
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // Converts 14dp to pixels, so at density 3.0 each row gets 42 px above and below its text.
        int padding = (int) (14 * content.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(v -> {
            // Dismissal runs before the callback, so the listener always sees the popup already
            // closed.
            dismiss();
            if (choice != 0 && mItemChooseListener != null) {
                mItemChooseListener.onItemChoose(choice);
            }
        });
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setItemChooseListener(OnItemChooseListener listener) {
        mItemChooseListener = listener;
    }

    public interface OnItemChooseListener {
        void onItemChoose(int choice);
    }
}
