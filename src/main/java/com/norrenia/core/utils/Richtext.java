/*
 * Plain AppCompatTextView subclass; it has only the layout-inflation constructor, so code cannot
 * create it with a Context alone.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 布局里用的文本控件。
 */
public class Richtext extends AppCompatTextView {

    public Richtext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
