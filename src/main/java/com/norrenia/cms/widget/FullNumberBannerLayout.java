/*
 * Carousel from BannerLayout with a "current/total" counter in the top-end corner. The counter is
 * refreshed when an adapter is set and whenever scrolling comes to rest, after the snap has
 * settled on a page. It reads the first visible position from the LinearLayoutManager that
 * BannerLayout installs.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 全宽轮播，右上角显示"当前/总数"。
 */
public class FullNumberBannerLayout extends BannerLayout {

    private final TextView numberText;

    public FullNumberBannerLayout(Context context) {
        this(context, null);
    }

    public FullNumberBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberText = new TextView(context);
        numberText.setTextColor(Color.WHITE);
        numberText.setBackgroundColor(0x66000000);
        // Gravity TOP | END places the counter in the top corner on the reading end, which is the
        // right in left-to-right layouts.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        addView(numberText, params);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The counter changes only when scrolling is idle, not at each scroll step, so it
                // shows the page the snap settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showNumber();
                }
            }
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        super.setAdapter(adapter);
        // The counter is set as soon as an adapter is given, so it appears before any scroll.
        showNumber();
    }

    private void showNumber() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The cast relies on BannerLayout always installing a LinearLayoutManager. Before the
        // first layout, this call returns -1.
        int current = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // An empty adapter shows no text. A position of -1 is raised to 0, so five items show
        // "1/5" before layout. Position 2 of 5 shows "3/5".
        numberText.setText(count == 0 ? "" : (Math.max(current, 0) + 1) + "/" + count);
    }
}
