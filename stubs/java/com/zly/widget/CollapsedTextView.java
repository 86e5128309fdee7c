// Stand-in for com.zly.widget.CollapsedTextView (a small text-view library not on Maven Central): a text
// view that shows at most collapsedLines lines, ending the last one with "…" and the expand tip; with
// clickable tips, tapping the tip shows the whole text followed by the collapse tip, and back.
package com.zly.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class CollapsedTextView extends AppCompatTextView {
    private CharSequence fullText;   // no initialiser: the super constructor's setText fills it
    private boolean composing;
    private boolean expanded;
    private int collapsedLines;
    private CharSequence collapsedText = "收起";
    private CharSequence expandedText = "展开";
    private boolean tipsClickable = true;
    private int tipsColor;

    public CollapsedTextView(Context context) {
        super(context);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsedLines(int lines) {
        collapsedLines = lines;
        requestLayout();
    }

    public void setCollapsedText(CharSequence text) {
        collapsedText = text;
        requestLayout();
    }

    public void setExpandedText(CharSequence text) {
        expandedText = text;
        requestLayout();
    }

    public void setTipsClickable(boolean clickable) {
        tipsClickable = clickable;
        requestLayout();
    }

    public void setTipsColor(int color) {
        tipsColor = color;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!composing) {
            fullText = text;
            expanded = false;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (collapsedLines <= 0 || fullText == null || width <= 0) return;
        CharSequence shown = compose(width);
        if (!shown.toString().equals(getText().toString())) {
            composing = true;
            if (tipsClickable && !(getMovementMethod() instanceof LinkMovementMethod)) {
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            setText(shown);
            composing = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private CharSequence compose(int width) {
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() <= collapsedLines) return fullText;
        if (expanded) return new SpannableStringBuilder(fullText).append(' ').append(tip(collapsedText));
        int start = layout.getLineStart(collapsedLines - 1);
        int end = layout.getLineEnd(collapsedLines - 1);
        float tipWidth = paint.measureText("…" + expandedText);
        while (end > start && (fullText.charAt(end - 1) == '\n'
                || paint.measureText(fullText, start, end) + tipWidth > width)) {
            end--;
        }
        return new SpannableStringBuilder(fullText.subSequence(0, end)).append('…').append(tip(expandedText));
    }

    private CharSequence tip(CharSequence text) {
        SpannableString tip = new SpannableString(text);
        if (tipsClickable) {
            tip.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    expanded = !expanded;
                    requestLayout();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (tipsColor != 0) {
            tip.setSpan(new ForegroundColorSpan(tipsColor), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return tip;
    }
}
