/*
 * Draws the image clipped to a circle centered in the view, with a radius of half the shorter
 * side. It can also draw an orange dot over the lower-right edge. The scale type starts as
 * CENTER_CROP so the image fills the area before clipping.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像；setShowCertification(true) 时在右下角画认证标记。
 */
public class CircleImageView extends ImageView {

    /**
     * The path and paint are reused on every draw instead of being allocated each time.
     */
    private final Path clipPath = new Path();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCertification;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setShowCertification(boolean showCertification) {
        this.showCertification = showCertification;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        // save and restore limit the clip to the image, so the dot drawn after it is not clipped
        // to the circle.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (showCertification) {
            // 认证标记：右下角的橙色小圆点
            markPaint.setColor(Color.parseColor("#FF9500"));
            // The dot's center is 0.7r along each axis from the middle, about 0.99r away, so it
            // straddles the circle's edge. For example, on a 100x100 view r is 50, so the center
            // is (85,85) with radius 14.
            canvas.drawCircle(w / 2f + r * 0.7f, h / 2f + r * 0.7f, r * 0.28f, markPaint);
        }
    }
}
