/*
 * Draws a run of text as a coloured label on a filled rounded rectangle inside spannable text.
 * getSize reserves the text width plus horizontal padding and a right margin. draw fills a box
 * spanning the line height minus a computed inset and centres the text in it. Both paths measure
 * at a fixed 11sp, which measureText writes into the shared Paint before measuring.
 */
package com.norrenia.serviceaccounts.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.norrenia.core.utils.Util;
import com.norrenia.serviceaccounts.R;

public class RoundRectBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;
    //左右字体偏移
    private final int paddingLeftRight;
    //上下字体偏移
    private final int paddingTopBottom;
    //右边偏移
    private final int marginRight;
    private static final int CORNER_RADIUS = 30;
    private final float textSize;


    public RoundRectBackgroundSpan(Context context) {
        this(context, Color.parseColor("#FF2A70E9"));
    }

    public RoundRectBackgroundSpan(Context context, int backgroundColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = ContextCompat.getColor(context, R.color.white);
        this.paddingLeftRight = Util.dp2px(context, 4);
        this.paddingTopBottom = Util.dp2px(context, 4);
        this.marginRight = Util.dp2px(context, 3);
        textSize = Util.sp2px(context, 11);
    }

    //拿到这段文本的宽度，然后贴背景
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //获取文本宽度
        float textWidth = measureText(paint, text, start, end);

        //计算背景高度
        int textHeight = getTextHeight(paint, text, start, end);
        // Splits the leftover line height evenly above and below the box. Example: with top 0,
        // bottom 60, text height 30 and 4px padding, (60 - 30 - 8) / 2 = 11, so the box spans 11
        // to 49. A line shorter than text plus padding gives a negative value and a box taller
        // than the line.
        int padding_top = (bottom - top - textHeight - paddingTopBottom * 2) / 2;


        RectF rectF = new RectF(x, top + padding_top, x + textWidth + paddingLeftRight * 2, bottom - padding_top);


        //先画矩形
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);

        paint.setColor(textColor);
        //计算y的起始位置
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting the midpoint of ascent and descent from the box centre places the glyphs'
        // vertical middle on that centre.
        float baseLineY = rectF.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), rectF.centerX(), baseLineY, paint);



    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textSize = measureText(paint, text, start, end);
        // The width includes marginRight, but draw's rectangle stops before it, which leaves a gap
        // after the label.
        return Math.round(textSize) + marginRight + paddingLeftRight * 2;
    }

    /**
     * 获取文本的宽度
     */
    private float measureText(Paint paint, CharSequence text, int start, int end) {
        paint.setTextSize(textSize);
        return paint.measureText(text, start, end);
    }

    /**
     * 文本高度
     */
    private int getTextHeight(Paint paint, CharSequence text, int start, int end) {
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), start, end, rect);
        return rect.height();
    }
}
