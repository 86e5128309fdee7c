/*
 * Subclass of FlowLayout that adds no behaviour, only the two standard view constructors.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 帖子标签的容器，标签按 FlowLayout 的方式换行排列。
 */
public class TabGrouplayout extends FlowLayout {

    public TabGrouplayout(Context context) {
        super(context);
    }

    public TabGrouplayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
