/*
 * Wraps a scrollable TabLayout created in code that fills the width. Tabs come only from addTab.
 * setupWithViewPager adds just a listener that sets the pager's page to the tapped tab's position,
 * so swiping the pager does not move the tab selection.
 */
package com.norrenia.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 包着一个 TabLayout 的标签栏：标签由 addTab 逐个加入(不取适配器的标题)，点标签切换 ViewPager 的页。
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(String title) {
        // Tabs keep the order of the calls, and a tab's index is the page it selects.
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    /**
     * Exposes the inner TabLayout for settings not wrapped here.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
