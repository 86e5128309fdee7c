/*
 * A CoordinatorLayout that adds only the two standard constructors. These let it be created in
 * code or inflated from XML with attributes.
 */
package com.norrenia.core.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 音频专辑页的根布局(头部可折叠的 CoordinatorLayout)。
 */
public class ZoomHeaderCoordinatorLayout extends CoordinatorLayout {

    public ZoomHeaderCoordinatorLayout(Context context) {
        super(context);
    }

    public ZoomHeaderCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
