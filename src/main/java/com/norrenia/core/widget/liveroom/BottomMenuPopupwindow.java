/*
 * Builds a bottom menu from corewidget_pop_bottom_menu. onInitWindowView binds the panel and makes
 * the background and cancel views dismiss the popup. Subclasses add rows with addMenuItem, which
 * inserts each one before the panel's last child.
 */
package com.norrenia.core.widget.liveroom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.R;

/**
 * 底部菜单弹窗：半透明背景上一块白色面板，逐行加入选项，最后一行“取消”；点背景或任一行都会关闭。
 */
public abstract class BottomMenuPopupwindow extends AbsPopupwindow {

    protected LinearLayout menuPanel;

    public BottomMenuPopupwindow(Context context) {
        super(context);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.corewidget_pop_bottom_menu;
    }

    @Override
    protected void onInitWindowView(View view) {
        // addMenuItem needs menuPanel, so it relies on this hook having run first.
        menuPanel = view.findViewById(R.id.pop_menu_panel);
        view.findViewById(R.id.empty_view).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * 在“取消”之前加一行文字选项，点击时先关闭弹窗再回调。
     */
    protected TextView addMenuItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(v -> {
            // The popup closes before the listener runs. A null listener makes the click throw.
            dismiss();
            listener.onClick(v);
        });
        // Inserting at childCount - 1 keeps rows above the last child in the order added. In an
        // empty panel the index is -1, which appends.
        menuPanel.addView(item, menuPanel.getChildCount() - 1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }
}
