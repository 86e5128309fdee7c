/*
 * Serves pages by position from a fragment list, with a title list that may be null.
 */
package com.norrenia.core.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面为给定 Fragment 列表、页标题为给定标题列表的 ViewPager adapter。
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    protected List<String> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 页面按 Fragment 本身区分：调用方换一组新的页面(如电视/广播页换频道后重建页签)时显示新的 Fragment，
     * 而不是按位置找回上一组里的。
     */
    @Override
    public long getItemId(int position) {
        // The default id is the position; with this id the same fragment object keeps its id even
        // if it moves to another index.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives null titles, while a non-null list is indexed by the same
        // position as the fragments.
        return titles == null ? null : titles.get(position);
    }
}
