package com.norrenia.procamera.ui.adapter;

import android.view.View;

import com.norrenia.home.ui.adapter.GuidePageAdapter;

import java.util.List;

/**
 * 活动入口分页：每页一个现成的 View，与引导页的 GuidePageAdapter 同一做法。
 */
public class CagegoryViewPagerAdapter extends GuidePageAdapter {

    /**
     * Each View in the list is one page, in list order.
     */
    public CagegoryViewPagerAdapter(List<View> list) {
        super(list);
    }
}
