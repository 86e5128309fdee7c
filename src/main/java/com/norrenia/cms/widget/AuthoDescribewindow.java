/*
 * Full-screen dim popup that shows a long description in white text. The text sits inside a
 * ScrollView so it can scroll, and a tap closes the popup. Each instance builds its popup once in
 * the constructor, and show then places it at the centre.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 作者/栏目简介的全文弹窗，点任意处关闭。
 */
public class AuthoDescribewindow {

    private final PopupWindow popupWindow;

    public AuthoDescribewindow(Context context, String describe) {
        TextView textView = new TextView(context);
        // Padding of 16 dp is converted to pixels with the screen density. At a density of 3, that
        // is 48 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setText(describe);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        // The popup fills the screen and is focusable, so it takes key input, such as back, while
        // it is open.
        popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The background is black with an alpha of 0xcc, so the content behind still shows through
        // dimly.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Both views get a dismiss listener, so a tap on the text or on the empty area around it
        // closes the popup.
        scrollView.setOnClickListener(v -> popupWindow.dismiss());
        textView.setOnClickListener(v -> popupWindow.dismiss());
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
