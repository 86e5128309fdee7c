/*
 * A CircleImageView with the same two constructors and no behavior of its own, so it clips to a
 * circle and can show the certification dot.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形的图片按钮(头像)，画法同 CircleImageView。
 */
public class CircleButton extends CircleImageView {

    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
