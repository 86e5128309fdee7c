/*
 * Text view that, once laid out, rewrites its own text either into a truncated form ending in an
 * ellipsis and a clickable tip, or into the full text followed by the other tip; tapping the tip
 * switches between them. setText stores the original text, resets to collapsed and posts
 * applyState, because the line count is only known after layout. applyState builds a spannable
 * from fullText and writes it back through setText with applying set, so that store-and-reset step
 * is skipped. Tip texts, colour, icons and the line limit are read when applyState runs, so they
 * apply from the next setText or tap.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的长文本：超过 collapsedLines 行时只显示这么多行，末尾接“展开”提示(可带图标)，点提示展开全文，
 * 展开后末尾接“收起”提示。提示文字、颜色、图标可设置。
 */
public class MyCollapseeView extends AppCompatTextView {

    private CharSequence fullText = "";
    /**
     * The default never collapses, because no text has more lines than this; a value of 0 or below
     * also turns collapsing off.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private String collapsedText = "收起";
    private String expandedText = "全文";
    private int tipsColor = Color.parseColor("#4C80EF");
    private int collapsedDrawableRes;
    private int expandedDrawableRes;
    private boolean expanded;
    /**
     * True only while applyState writes its built text, so setText does not treat that text as new
     * content.
     */
    private boolean applying;

    public MyCollapseeView(Context context) {
        this(context, null);
    }

    public MyCollapseeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod routes taps to the ClickableSpan on the tip.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setCollapsedLines(int collapsedLines) {
        this.collapsedLines = collapsedLines;
    }

    /**
     * 展开后显示的提示(点了收起)
     */
    public void setCollapsedText(String collapsedText) {
        this.collapsedText = collapsedText;
    }

    /**
     * 折叠时显示的提示(点了展开)
     */
    public void setExpandedText(String expandedText) {
        this.expandedText = expandedText;
    }

    public void setTipsColor(int tipsColor) {
        this.tipsColor = tipsColor;
    }

    public void setCollapsedDrawableRes(int collapsedDrawableRes) {
        this.collapsedDrawableRes = collapsedDrawableRes;
    }

    public void setExpandedDrawableRes(int expandedDrawableRes) {
        this.expandedDrawableRes = expandedDrawableRes;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (applying) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        expanded = false;
        super.setText(text, type);
        // 行数要在排版之后才知道
        post(this::applyState);
    }

    private void applyState() {
        Layout layout = getLayout();
        // Nothing to do before layout or while collapsed text already fits; when expanded it goes
        // on even for short text so the collapse tip stays.
        if (layout == null || collapsedLines <= 0 || (layout.getLineCount() <= collapsedLines && !expanded)) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tip = expanded ? collapsedText : expandedText;
        if (expanded) {
            builder.append(fullText).append(" ");
        } else {
            // Cuts at the end of the last allowed line, backing off by the tip length plus two for
            // the ellipsis and a space; e.g. a line end of 120 with a 2-character tip keeps 116
            // characters.
            int end = Math.max(0, layout.getLineEnd(collapsedLines - 1) - tip.length() - 2);
            builder.append(fullText.subSequence(0, Math.min(end, fullText.length()))).append("…");
        }
        int start = builder.length();
        builder.append(tip);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flips the state and rebuilds from fullText, so the tip changes between the
                // expand and collapse texts.
                expanded = !expanded;
                applyState();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(tipsColor);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int icon = expanded ? expandedDrawableRes : collapsedDrawableRes;
        if (icon != 0) {
            builder.append(" ");
            builder.setSpan(new ImageSpan(getContext(), icon), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        applying = true;
        setText(builder);
        applying = false;
    }
}
