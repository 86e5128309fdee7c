/*
 * Shows two ranking lists for one column id in a swipeable pager with linked tabs. onViewCreated
 * binds the views and reads columnId from the arguments. It then calls initView, which builds a
 * "todayRank" page and a "totalRank" page with PartyBuildingRankingListFragment, plus matching tab
 * titles. Both lists go to a FragmentStatePagerAdapter on the child fragment manager, and the tab
 * strip takes its tabs from the pager's titles. initData runs last and is empty.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.core.base.fragment.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PartyBuildingRankingIndexFragment extends BaseFragment {
    /**
     * Stays 0 when no arguments are set, and is passed unchanged to both child pages.
     */
    private long columnId;
    @BindView(R2.id.party_ranking_tab)
    TabLayout partyRankingTab;
    @BindView(R2.id.party_ranking_pager)
    ViewPager partyRankingPager;
    /**
     * Parallel to titles, so title i labels page i; the adapter keeps these same list objects
     * rather than its own.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected ArrayList<String> titles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.party_ranking_index_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, because initView uses partyRankingTab and partyRankingPager.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getLong("columnId", 0);
        }
        initView();
        initData();

    }

    /**
     * Stores columnId under the "columnId" key that onViewCreated reads back, so the value travels
     * with the fragment's arguments.
     */
    public static PartyBuildingRankingIndexFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        PartyBuildingRankingIndexFragment fragment = new PartyBuildingRankingIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initView() {
        // Clearing first keeps exactly two pages if initView runs again on a new view, instead of
        // growing to four.
        fragments.clear();
        titles.clear();
        // TabLayout takes the normal text color first and the selected text color second.
        partyRankingTab.setTabTextColors(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_b1181a));
        PartyBuildingRankingListFragment todayFragment = PartyBuildingRankingListFragment.newInstance(columnId, "todayRank");
        PartyBuildingRankingListFragment totalFragment = PartyBuildingRankingListFragment.newInstance(columnId, "totalRank");
        fragments.add(todayFragment);
        fragments.add(totalFragment);
        titles.add("今日活跃");
        titles.add("累积活跃");
        try {
            // The adapter is only set when every page has a title; here both lists hold 2 entries.
            if (fragments != null && titles != null && fragments.size() == titles.size()) {
                // The child fragment manager keeps the pages nested inside this fragment.
                partyRankingPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                partyRankingPager.setCurrentItem(0);
                // Called after setAdapter so the tabs are created from the adapter's getPageTitle
                // values.
                partyRankingTab.setupWithViewPager(partyRankingPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * getItem and getPageTitle read by position from the shared lists, and getCount returns their
     * size, or 0 when no list was given.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        /**
         * Leaves both lists null, so getCount returns 0 and getPageTitle falls back to the
         * superclass.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }


        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles != null ? titles.get(position) : super.getPageTitle(position);
        }


    }

    public void initData() {

    }

}
