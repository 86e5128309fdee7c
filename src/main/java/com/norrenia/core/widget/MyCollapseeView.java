package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠的长文本：超过 collapsedLines 行时只显示这么多行，下面出现“全文/收起”切换。
 * 折叠时提示旁显示 collapsedDrawable，展开时显示 expandedDrawable。
 */
public class MyCollapseeView extends LinearLayout {

    private final TextView contentText;
    private final TextView tipsText;
    private int collapsedLines = Integer.MAX_VALUE;
    private int collapsedDrawableRes;
    private int expandedDrawableRes;
    private boolean expanded;

    public MyCollapseeView(Context context) {
        this(context, null);
    }

    public MyCollapseeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        tipsText = new TextView(context);
        tipsText.setGravity(Gravity.CENTER_VERTICAL);
        tipsText.setVisibility(GONE);
        addView(contentText);
        addView(tipsText);
        tipsText.setOnClickListener(v -> {
            expanded = !expanded;
            updateState();
        });
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = collapsedLines;
    }

    public void setTipsColor(int color) {
        tipsText.setTextColor(color);
    }

    public void setCollapsedDrawableRes(int collapsedDrawableRes) {
        this.collapsedDrawableRes = collapsedDrawableRes;
    }

    public void setExpandedDrawableRes(int expandedDrawableRes) {
        this.expandedDrawableRes = expandedDrawableRes;
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        tipsText.setVisibility(GONE);
        // 行数要在排版之后才知道
        contentText.post(() -> {
            if (contentText.getLineCount() > collapsedLines) {
                tipsText.setVisibility(VISIBLE);
                updateState();
            }
        });
    }

    private void updateState() {
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        tipsText.setText(expanded ? "收起" : "全文");
        tipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? expandedDrawableRes : collapsedDrawableRes, 0);
    }
}
