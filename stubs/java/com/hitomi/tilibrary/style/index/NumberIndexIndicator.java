// Stand-in for Transferee's com.hitomi.tilibrary.style.index.NumberIndexIndicator (JitPack library, not on
// Maven Central): "current/total" in white at the top of the viewer, following the pager.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class NumberIndexIndicator implements IIndexIndicator {
    protected TextView indexView;
    private FrameLayout parent;

    @Override
    public void attach(FrameLayout parent) {
        this.parent = parent;
        indexView = new TextView(parent.getContext());
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = Math.round(24 * parent.getResources().getDisplayMetrics().density);
        parent.addView(indexView, lp);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        indexView.setText(indexText(viewPager.getCurrentItem(), count));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexView.setText(indexText(position, count));
            }
        });
    }

    @Override
    public void onRemove() {
        if (parent != null) parent.removeView(indexView);
    }

    /** The text shown for a page; position counts from 0. */
    protected String indexText(int position, int count) {
        return (position + 1) + "/" + count;
    }
}
