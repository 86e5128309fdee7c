/*
 * Lists the given strings as bottom menu rows and reports the tapped row's index to a listener.
 */
package com.norrenia.core.widget.liveroom;

import android.app.Activity;
import android.view.View;

/**
 * 底部选择框：按构造时给的顺序列出选项，点击回调选项的序号(0 开始)。
 */
public class BottomSelectedPopupwindow extends BottomMenuPopupwindow {

    private final String[] items;
    private OnBottomItemClickListener onBottomItemClickListener;

    public BottomSelectedPopupwindow(Activity activity, String... items) {
        super(activity);
        // Rows are not added here. initDataView must be called, and calling it twice adds the
        // options twice.
        this.items = items;
    }

    public void initDataView() {
        for (int i = 0; i < items.length; i++) {
            // Each row captures its own index, so items a, b and c report 0, 1 and 2.
            final int position = i;
            addMenuItem(items[i], v -> {
                if (onBottomItemClickListener != null) {
                    onBottomItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener onBottomItemClickListener) {
        this.onBottomItemClickListener = onBottomItemClickListener;
    }

    public interface OnBottomItemClickListener {
        void onItemClick(View v, int position);
    }
}
