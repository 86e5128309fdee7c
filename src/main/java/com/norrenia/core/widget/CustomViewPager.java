/*
 * A ViewPager subclass with the two standard constructors and no overrides, so paging and touch
 * behave as in ViewPager.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 党建首页的分页容器。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
