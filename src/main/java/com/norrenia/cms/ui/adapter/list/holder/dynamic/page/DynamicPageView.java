/*
 * Shows a CMS block's child entries as swipeable pages of grid items inside a ViewPager, with an
 * IndicatorView marking the current page. covertData cuts the entries into chunks of PAGE_COUNT
 * and builds one RecyclerView per chunk, each a grid of PAGE_COUNT / 2 columns. It hands these
 * views to the nested ViewPagerAdapter. Item taps come back to onItemClick, which passes the
 * tapped entry to NavigationManager. PAGE_COUNT is static, so a column setting applied during one
 * bind stays in effect for later binds of every instance.
 */
package com.norrenia.cms.ui.adapter.list.holder.dynamic.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.dynamic.DynamicAdapter;
import com.norrenia.cms.ui.adapter.list.holder.dynamic.IDynamicView;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.core.widget.IndicatorView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *  @description 新闻板块为多页面类型
 */

public class DynamicPageView implements IDynamicView, BaseQuickAdapter.OnItemClickListener {

    ViewPager pager;
    IndicatorView indicator;
    /**
     * Items per page, two rows' worth; each row has PAGE_COUNT / 2 columns, so the default 10
     * gives 5 columns.
     */
    private static int PAGE_COUNT =10;

    public DynamicPageView() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_dynamic_page;
    }

    @Override
    public void covertData(View itemView, ContentCmsEntry entry, int position) {
        pager = itemView.findViewById(R.id.pager);
        pager.setNestedScrollingEnabled(false);
        indicator = itemView.findViewById(R.id.indicator);
        // The views are looked up first, but with no child entries the method returns before any
        // adapter or indicator state is set.
        if (CollectionUtil.isEmpty(entry.getContentCmsEntries())) return;

        // configurable items per line
        int column = getEntryNumber(entry.getColumnFields());
        // A non-zero column setting c gives two rows of c, e.g. c = 4 makes PAGE_COUNT 8; a zero
        // result keeps the current value.
        if (column != 0) PAGE_COUNT = 2 * column;

        List<ContentCmsEntry> entries = entry.getContentCmsEntries();
        // Ceiling division: 23 entries with PAGE_COUNT 10 gives 22 / 10 + 1 = 3 pages. Entries are
        // non-empty here, so total is at least 1.
        int total = (entries.size() - 1) / PAGE_COUNT + 1;
        List<View> pageViews = new ArrayList<>();
        // 首页只显示2行
        int defaultHeight;
        // If everything fits in one row (at most PAGE_COUNT / 2 entries), the height is 84dp,
        // otherwise 168dp for two rows. The same params object is later shared by every page and
        // by the pager.
        if (entries.size() <= PAGE_COUNT /2) defaultHeight = Util.dp2px(itemView.getContext(), 84);
        else defaultHeight = Util.dp2px(itemView.getContext(), 168);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
        for (int i = 0; i < total; i++) {
            RecyclerView recyclerView = new RecyclerView(itemView.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), PAGE_COUNT / 2));
            DynamicAdapter adapter = new DynamicAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            List<ContentCmsEntry> subEntryList;
            if (i == total - 1) {
                // The last page takes the remainder, e.g. entries 20 to 22 of 23; every earlier
                // page takes exactly PAGE_COUNT.
                subEntryList = entries.subList(PAGE_COUNT * i, entries.size());
            } else {
                subEntryList = entries.subList(PAGE_COUNT * i, PAGE_COUNT * (i + 1));
            }
            // The sublist is copied into a new ArrayList, so the adapter's data is not a view onto
            // the entry's list.
            adapter.setNewData(new ArrayList<>(subEntryList));
            adapter.setOnItemClickListener(this);
            pageViews.add(recyclerView);
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setNestedScrollingEnabled(false);
        }
        // A single page has nothing to swipe to, so the indicator is hidden.
        indicator.setVisibility(total == 1 ? View.GONE : View.VISIBLE);
        pager.setLayoutParams(layoutParams);
        pager.setAdapter(new ViewPagerAdapter(pageViews));
        pager.setCurrentItem(0);
        // The indicator gets one dot per page built above, and starts on page 0.
        indicator.setIndicatorCount(Objects.requireNonNull(pager.getAdapter()).getCount());
        indicator.setCurrentIndicator(pager.getCurrentItem());
        // Keeps the indicator in step with swipes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentIndicator(position);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is cast to INavigationData, so every child entry must implement it.
        NavigationManager.navigation(view.getContext(), (INavigationData) adapter.getItem(position));
    }

    /**
     * Serves prebuilt page views. Each page's key object is the view itself, so isViewFromObject
     * is an identity check, and instantiate and destroy only add that view to the container or
     * remove it.
     */
    private static class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (views == null) return 0;
            return views.size();
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
