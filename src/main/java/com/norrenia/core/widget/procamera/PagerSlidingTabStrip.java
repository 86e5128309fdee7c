/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a horizontal scroll view,
 * colors the selected tab and paints a 2dp bar under it. setViewPager stores the pager, subscribes
 * to page selection and builds the tabs. A selection then flows through setCurrentPosition, which
 * restyles every tab, scrolls the chosen one toward the center and invalidates so that onDraw
 * moves the bar. currentPosition is the state shared by styling, scrolling and drawing.
 */
package com.norrenia.core.widget.procamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 可横向滚动的标签栏：标签文字取 ViewPager 适配器的页标题，点标签切页，翻页时选中标签变色、下方指示条跟随并滚到可见处。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setViewPager runs. notifyDataSetChanged reads it without a check, and only
     * setViewPager calls it, after assigning this field.
     */
    private ViewPager pager;
    private int currentPosition;
    private int textColor = Color.parseColor("#666666");
    private int selectedTextColor = Color.parseColor("#D32F2F");
    /**
     * Null means the default typeface, with textStyle still applied.
     */
    private Typeface typeface;
    private int textStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this the view skips onDraw, and the indicator bar would never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        // The container is the only child and holds all tabs. fillViewport stretches it to the
        // view width when the tabs are few.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Colors and the bar change only when a page is selected, not while the user drags between
        // pages.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A missing adapter gives zero tabs rather than a failure.
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // Copied to a final local so that each click lambda captures its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Synced with the pager so that the right tab is highlighted after the tabs are rebuilt.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab. For example, a view width of 1080 with tab left 900 and tab width
            // 200 gives 900 - (1080 - 200) / 2 = 460. A position with no tab skips scrolling.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews to the container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            tab.setTypeface(typeface, textStyle);
        }
        // Redraws so that onDraw paints the bar under the new currentPosition.
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.textStyle = style;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tab coordinates are relative to the container, which scrolls with the content, so the
        // bar stays under its tab while scrolling.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        // Converts 2dp to pixels, for example 6 px at density 3. The bar fills the bottom of the
        // view across the tab's full width, in selectedTextColor.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedTextColor);
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
