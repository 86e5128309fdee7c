/*
 * Shows a white panel holding one gray, centered TextView that fills it. The retry listener is
 * attached to that text, so a tap anywhere on the panel reaches it.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 详情页加载失败的占位页，点击重试。
 */
public class CmsErrorView extends FrameLayout {

    private final TextView retryView;

    public CmsErrorView(Context context) {
        this(context, null);
    }

    public CmsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        retryView = new TextView(context);
        retryView.setText("加载失败，点击重试");
        retryView.setTextColor(Color.GRAY);
        retryView.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions makes the whole panel the tap target.
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRetryClickListener(OnClickListener listener) {
        // The listener goes on the inner text view, which covers this whole layout, not on the
        // layout itself.
        retryView.setOnClickListener(listener);
    }
}
