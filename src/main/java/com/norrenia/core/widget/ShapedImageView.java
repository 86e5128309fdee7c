/*
 * Image view that clips its drawing to a rounded rectangle the size of the view, with the corner
 * radius in dp converted to pixels at draw time.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片(默认圆角 6dp)。
 */
public class ShapedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int radiusDp = 6;

    public ShapedImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ShapedImageView(Context context, int radiusDp) {
        this(context, (AttributeSet) null);
        // The radius is read only in onDraw, so setting it after the delegated constructor still
        // takes effect.
        this.radiusDp = radiusDp;
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to centre-crop so the image fills the clipped area.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radiusDp * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip to this view's own drawing, so later drawing on the
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
