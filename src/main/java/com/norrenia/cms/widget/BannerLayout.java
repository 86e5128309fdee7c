/*
 * Horizontal carousel built on a RecyclerView. A PagerSnapHelper makes each scroll or fling settle
 * on a single item, like paging. Item views and their count come from the adapter given to
 * setAdapter, and subclasses reach the protected RecyclerView to add overlays or listeners.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向一页一张的轮播：页面由 setAdapter 给出的 RecyclerView.Adapter 提供。
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The RecyclerView is protected so subclasses such as FullNumberBannerLayout can read its
     * adapter and layout manager and listen to scroll events.
     */
    protected final RecyclerView recyclerView;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper makes the list stop on one item after a drag, instead of at any offset.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
