/*
 * The isVisible attribute switches a view between VISIBLE and GONE, so a hidden view takes no
 * layout space.
 */
package com.norrenia.core.common_components.bindadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

public final class ViewAdapter {

    @BindingAdapter("isVisible")
    public static void isVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
