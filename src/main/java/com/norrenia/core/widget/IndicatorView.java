/*
 * Draws a row of count dots, each in a slot twice its diameter, centred horizontally, with the dot
 * at index current darker than the rest.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示器：一排圆点，当前页为深色。
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        // The count changes the measured width, so a layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    /**
     * The diameter is 6dp in pixels, so at density 3 it is 18px.
     */
    private float dotSize() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dot = dotSize();
        // Five 18px dots need 5 * 18 * 2 = 180px plus horizontal padding; resolveSize then fits
        // that to the parent's spec.
        int width = (int) (count * dot * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = dotSize();
        // Centres the row in the full width; e.g. width 300 and five 18px dots put the first
        // centre at (300 - 180) / 2 + 18 = 78, then 114, 150 and so on.
        float start = (getWidth() - count * dot * 2) / 2f + dot;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot light.
            paint.setColor(i == current ? Color.parseColor("#666666") : Color.parseColor("#D8D8D8"));
            canvas.drawCircle(start + i * dot * 2, getHeight() / 2f, dot / 2f, paint);
        }
    }
}
