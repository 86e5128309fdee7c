/*
 * Draws a span of text as a rounded, filled rectangle with the text centered inside it, in its own
 * color and size. getSize and draw both measure through measureText, so the space reserved in the
 * line matches the width that is painted. The shared Paint is changed and not restored: it keeps
 * this span's text size and, after draw, its text color and centered alignment.
 */
package com.norrenia.cms.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.norrenia.cms.R;
import com.norrenia.core.utils.Util;

public class RoundedBackgroundSpan extends ReplacementSpan {

    protected int backgroundColor = Color.parseColor("#FFFF3B3B");  // 背景颜色
    private int textColor;// 文字颜色
    private float textSize;// 文字大小
    private int paddingLeftRight;  // 背景左右内边距
    private int paddingTopBottom;  // 背景上下内边距
    private int marginRight;  // 右边距

    private static int CORNER_RADIUS = 4;
    //需要context获取资源
    public RoundedBackgroundSpan(Context context) {
        this.textColor = ContextCompat.getColor(context, R.color.white);
        paddingLeftRight = Util.dp2px(context, 6f);
        paddingTopBottom = Util.dp2px(context, 3f);
        marginRight = Util.dp2px(context, 8f);
        textSize = Util.sp2px(context, 10f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        float width = measureText(paint, text, start, end);
        //  (测量的行高度-字体的高度) / 2   因为背景需要一个padding
        int s = (bottom - top - getTextHeight(paint, text, start, end) - paddingTopBottom * 2) / 2;
        RectF rectF = new RectF(x, top + s, x + width + paddingLeftRight * 2, bottom - s);
        paint.setColor(this.backgroundColor);
        canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);

        paint.setColor(this.textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // 因为绘制文本是已文字的baseline开始的  我们已知中心  上下部分各占一半  所以 （文字是baseLine距离az最顶部的距离   因为文字居中，一般是向上偏移的） +（ 文字距离最小部分的高度）/2
        float baselineY = rectF.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), rectF.centerX(), baselineY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // marginRight is reserved here but is not part of the rectangle in draw, so it stays as
        // empty space after the pill.
        return Math.round(measureText(paint, text, start, end)) + marginRight + paddingLeftRight * 2 ;
    }
    private float measureText(Paint paint, CharSequence text, int start, int end) {
        // The size is set before measuring so that getSize and draw both measure at the span's own
        // size, not the TextView's.
        paint.setTextSize(this.textSize);
        return paint.measureText(text, start, end);
    }

     private int  getTextHeight(Paint paint , CharSequence text, int start, int end){
         Rect rect = new Rect();
         paint.getTextBounds(text.toString(), start, end, rect);
         return  rect.height();
    }

}
