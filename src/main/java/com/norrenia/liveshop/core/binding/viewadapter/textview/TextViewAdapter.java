/*
 * Binds a left drawable by resource id at its intrinsic size; the call also clears any top, right
 * and bottom drawables.
 */
package com.norrenia.liveshop.core.binding.viewadapter.textview;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewAdapter {

    /**
     * 文字左侧的图标；0 表示不显示
     */
    @BindingAdapter("drawableLeft")
    public static void setDrawableLeft(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
