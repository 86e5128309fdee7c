/*
 * Pager adapter over a fixed list of fragments, with titles that can be renamed later. Both lists
 * are stored by reference, so the caller and this adapter share their contents.
 */
package com.norrenia.serviceaccounts.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UpdateTitleFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public UpdateTitleFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or a position past its end, falls back to the base class title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    public void setPageTitle(int postion, String title) {
        // Out-of-range positions are ignored. A valid rename calls notifyDataSetChanged so
        // attached views can read the new title.
        if (postion >= 0 && postion < titles.size()) {
            titles.set(postion, title);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
