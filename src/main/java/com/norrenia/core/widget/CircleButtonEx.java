/*
 * Adds nothing to CircleButton beyond its two constructors, so layouts can use this type and get
 * the same circular drawing.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页顶栏用户头像按钮。
 */
public class CircleButtonEx extends CircleButton {

    public CircleButtonEx(Context context) {
        super(context);
    }

    public CircleButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
