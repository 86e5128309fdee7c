/*
 * Starts with no titles, so getPageTitle returns null until setTabTitle is called. setTabTitle
 * replaces the list by reference without notifying the adapter, so the tabs pick up the new titles
 * only when they are redrawn.
 */
package com.norrenia.core.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 分页 adapter，页标题由 setTabTitle 设置。
 */
public class MyFragmentPagerAdapter extends CommonFragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments, null);
    }

    public void setTabTitle(List<String> titles) {
        this.titles = titles;
    }
}
