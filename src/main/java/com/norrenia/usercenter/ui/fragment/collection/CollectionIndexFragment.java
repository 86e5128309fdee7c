/*
 * Builds a ViewPager of three pages, each a fragment taken from the cms, procamera or
 * service-account router, and links it to an EnhanceTabLayout. onViewCreated reads the tab titles
 * from string resources, then initView finds the views and records page selections, then initData
 * adds the tabs and pages and attaches the adapter. initData needs both earlier steps: it uses the
 * titles and both views. A page is picked for each tab by comparing the tab's title with the
 * resource strings, so pageFragmentList follows the order of tabArrays.
 */
package com.norrenia.usercenter.ui.fragment.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.widget.EnhanceTabLayout;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.usercenter.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionIndexFragment extends BaseFragment {

    private String[] tabArrays;  //tab标签名字数组

    private View mView;

    private EnhanceTabLayout change_bar_tablayout;
    private ViewPager collection_main_view_pager; //切换栏目

    private MyFragmentPagerAdapter fragmentAdapter;

    private int currentSelectPos = 0;   //记录当前选中的页

    /**
     * Page fragments in tab order; the adapter is given this same list, and each initData call
     * empties and refills it.
     */
    private final List<Fragment> pageFragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from XML are not resolved
        // against container.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_collection, null);

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before initData, which compares each title with these same resource strings to
        // choose its page.
        tabArrays = new String[]{getContext().getResources().getString(R.string.collection_cms_title), getContext().getResources().getString(R.string.collection_paike_title), getContext().getResources().getString(R.string.collection_quanzi_title)};

        initView();
        initData();
    }


    //初始化View
    public void initView() {
        change_bar_tablayout = mView.findViewById(R.id.change_bar_tablayout);
        // Unselected tabs use the normal text color and the selected tab uses the purple one.
        change_bar_tablayout.getTabLayout().setTabTextColors(getResources().getColor(R.color.normal_text_color), getResources().getColor(R.color.public_purple_bkg));

        collection_main_view_pager = mView.findViewById(R.id.collection_main_view_pager);
        collection_main_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentSelectPos = position;
            }
        });
    }


    public void initData() {
        // Emptying the tabs and the page list first means a second call to initData does not add
        // them twice.
        change_bar_tablayout.getTabLayout().removeAllTabs();
        if (!pageFragmentList.isEmpty()) {
            pageFragmentList.clear();
        }
        // Each title is tested against all three strings; a title that matches none adds a tab but
        // no page, so the pages would then be fewer than the tabs.
        for (int i = 0; i < tabArrays.length; i++) {
            //添加选项卡
            change_bar_tablayout.addTab(tabArrays[i]);
            //添加子内容
            if (tabArrays[i].equals(getContext().getResources().getString(R.string.collection_cms_title))) {
                Fragment dynamicListFrag = RouteCenter.cmsRouter().routeCollectionListFragment();
                pageFragmentList.add(dynamicListFrag);
            }
            if (tabArrays[i].equals(getContext().getResources().getString(R.string.collection_paike_title))) {
                Fragment dynamicListFrag = RouteCenter.procameraRouter().navigationCollectionPaikeFrag(true);
                pageFragmentList.add(dynamicListFrag);
            }
            if (tabArrays[i].equals(getContext().getResources().getString(R.string.collection_quanzi_title))) {
                Fragment dynamicListFrag = RouteCenter.serviceAccountRouter().getCollectsFragment();
                pageFragmentList.add(dynamicListFrag);
            }
        }
        // Uses this fragment's child fragment manager, so the child pages are owned by this
        // fragment rather than by the activity.
        fragmentAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), pageFragmentList, tabArrays);
        collection_main_view_pager.setAdapter(fragmentAdapter);
        // Passes pager swipes to the tab bar so the highlighted tab follows the visible page.
        collection_main_view_pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(change_bar_tablayout.getTabLayout()));

        // Called last, once the pager has its adapter, so the link is made to a pager whose pages
        // are already set.
        change_bar_tablayout.setupWithViewPager(collection_main_view_pager);
    }

    /**
     * Serves pages from the given list and titles from the given array by the same index, so the
     * array needs at least as many entries as the list.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private String[] mTitles;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
            super(fm);
            this.mFragmentList = fragmentList;
            this.mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment and creates none, so the pager gets the same instance
            // each time it asks for this position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public long getItemId(int position) {
            // Ties the page's id to its position, so a page restored at the same position is
            // reused rather than added again.
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every page may have moved, so when the data
            // changes it removes all current pages and asks for each one again.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
