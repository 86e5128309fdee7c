/*
 * Lets a ListView sit inside a scrolling parent by measuring it at its full content height, so the
 * outer container does the scrolling.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * 放在滚动容器里的列表：按全部行的高度展开，由外层滚动
 */
public class ScollListView extends ListView {

    public ScollListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size inside the measure spec's 30 size bits, and AT_MOST
        // makes ListView add up every row's height within that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
