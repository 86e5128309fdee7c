/*
 * Rounded-background span whose fill color is supplied by the caller.
 */
package com.norrenia.cms.widget;

import android.content.Context;

import com.norrenia.cms.widget.span.RoundedBackgroundSpan;

/**
 * "置顶"角标：给定底色的圆角标签。
 */
public class StickRoundRectBackgroundSpan extends RoundedBackgroundSpan {

    public StickRoundRectBackgroundSpan(Context context, int color) {
        super(context);
        // Assigned after super() so the caller's color replaces anything the base constructor put
        // there.
        backgroundColor = color;
    }
}
