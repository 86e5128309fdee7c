/*
 * SurfaceView whose measured size is forced to the video size given through setSurfaceSize,
 * ignoring parent constraints. Until both dimensions are positive, it falls back to normal
 * measuring.
 */
package com.jalravel.module.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 视频画面：setSurfaceSize 给出视频的显示尺寸后按该尺寸测量
 */
public class MediaSurfaceView extends SurfaceView {
    private int surfaceWidth;
    private int surfaceHeight;

    public MediaSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Requests a new measure pass so the new size takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            // Values are pixels, so 640 by 360 measures exactly 640x360 even inside a smaller
            // parent.
            setMeasuredDimension(surfaceWidth, surfaceHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
