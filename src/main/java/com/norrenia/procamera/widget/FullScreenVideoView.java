/*
 * Makes a VideoView fill whatever space its parent grants instead of sizing itself to the video's
 * aspect ratio.
 */
package com.norrenia.procamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int width, int height)
    {
        // Passing 0 as the desired size makes getDefaultSize return the parent's size for EXACTLY
        // and AT_MOST specs, and 0 when the spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, width), getDefaultSize(0, height));
    }
}
