/*
 * Base for a screen of tabbed child fragments: a header with an optional back button, a TabLayout
 * and a ViewPager. onViewCreated finds the views, sizes the header from headerHeight and then
 * calls initData, where a subclass fills the shared fragments and titles lists. initView then
 * builds the pager from those lists and styles the tabs. Subclasses must set headerHeight before
 * the view is created and isShowTabBg or isShowLine before initView, because those fields are read
 * at those points. Back presses go to the fragment back-handler helper, and hiding this fragment
 * is passed on to the current page as a visibility hint.
 */
package com.norrenia.cms.ui.fragment.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.Util;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public abstract class AbsPagerFragment extends Fragment implements FragmentBackHandler {

    /**
     * The pager adapter holds these same list objects. They must be filled before initView and
     * have equal lengths, with index i of titles naming index i of fragments.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected ArrayList<String> titles = new ArrayList<>();

    /**
     * Header height in dp, converted to pixels in onViewCreated, e.g. 48 dp becomes 144 px at
     * density 3.
     */
    protected int headerHeight = 48;
    /**
     * isShowTabBg takes precedence: when it is true, the tab style chosen by isShowLine is not
     * used.
     */
    protected boolean isShowTabBg = false;
    protected boolean isShowLine = false;


    protected TabLayout tabText;
    protected ViewPager pagerFragment;
    protected ImageView imageBack;
    protected RelativeLayout relativeHeader;
    protected View stutasBar;
    protected View line;
    protected View lineTop;
    private LinearLayout linearContainer;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The size check keeps an empty list from being indexed. The current page is told it is
        // visible only while this fragment is not hidden.
        if (fragments.size() > 0) {
            fragments.get(pagerFragment.getCurrentItem()).setUserVisibleHint(!hidden);
        }

    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_column_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearContainer = (LinearLayout) view.findViewById(R.id.linear_container);
        tabText = (TabLayout) view.findViewById(R.id.tab_frag);
        pagerFragment = (ViewPager) view.findViewById(R.id.pager_frag);
        imageBack = (ImageView) view.findViewById(R.id.image_back);
        relativeHeader = (RelativeLayout) view.findViewById(R.id.relative_header);
        stutasBar = view.findViewById(R.id.view_status);
        line = view.findViewById(R.id.line);
        lineTop = view.findViewById(R.id.line_top);
        ViewGroup.LayoutParams layoutParams = relativeHeader.getLayoutParams();
        layoutParams.height = Util.dp2px(getActivity(), headerHeight);
        // A transparent ripple colour removes the press ripple on tabs.
        tabText.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.transparent)));

        // Runs after every view field is bound, so a subclass may call initView from inside
        // initData.
        initData();
    }

    /**
     * 初始化数据源
     */
    protected abstract void initData();

    /**
     * 是否显示返回按钮
     */
    protected abstract boolean isShowBack();

    /**
     * 页面适配器
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * These fields point at the outer fragment's own lists rather than copies of them.
         */
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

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
            // When fragments is null, getCount returns 0, so the pager requests no position.
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }
    }

    protected void initView() {
        linearContainer.setVisibility(View.VISIBLE);
        // The back button is only ever shown here, never hidden. Tapping it finishes the hosting
        // activity.
        if (isShowBack()) {
            imageBack.setVisibility(View.VISIBLE);
            imageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }

        try {
            // Missing or mismatched lists skip the whole pager setup, so no adapter is attached
            // and no tabs are styled.
            if (fragments != null && titles != null && fragments.size() == titles.size()) {
                pagerFragment.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                // Keeps up to three pages on each side alive, so with four or fewer tabs every
                // page stays created while switching.
                pagerFragment.setOffscreenPageLimit(3);
                tabText.setupWithViewPager(pagerFragment);
                // LUZHOU builds always scroll. Otherwise four or more tabs scroll and fewer tabs
                // use fixed width, e.g. three tabs are fixed.
                if (AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU){
                    tabText.setTabMode(TabLayout.MODE_SCROLLABLE);
                }else if (fragments.size() >= 4) {
                    tabText.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabText.setTabMode(TabLayout.MODE_FIXED);

                }
                pagerFragment.setCurrentItem(0);

                // Custom views are attached after setupWithViewPager, since that call rebuilds the
                // tabs from the adapter's titles.
                if (isShowTabBg) {
                    for (int i = 0; i < titles.size(); i++) {
                        TabLayout.Tab tab = tabText.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(getTabView0(getActivity(), i));
                        }
                    }
                } else {
                    if (isShowLine) {
                        // In LUZHOU builds the line style goes back to the count rule, so fewer
                        // than four tabs become fixed again.
                        if (AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU){
                            if (fragments.size() >= 4) {
                                tabText.setTabMode(TabLayout.MODE_SCROLLABLE);
                            } else {
                                tabText.setTabMode(TabLayout.MODE_FIXED);

                            }
                        }

                        for (int i = 0; i < titles.size(); i++) {
                            TabLayout.Tab tab = tabText.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(getTabView2(getActivity(), i));
                            }
                        }
                    } else {
                        for (int i = 0; i < titles.size(); i++) {
                            TabLayout.Tab tab = tabText.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(getTabView(getActivity(), i));
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Plain tab style. All three builders put titles.get(pos) into the tablayout_txt view and
     * differ only in the layout they inflate.
     */
    public View getTabView(Context context, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_normal, null);
        TextView tv = (TextView) view.findViewById(R.id.tablayout_txt);
        tv.setText(titles.get(pos));


        return view;
    }

    /**
     * Tab style with a background, used when isShowTabBg is true.
     */
    public View getTabView0(Context context, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tablayout_txt);
        tv.setText(titles.get(pos));
        return view;
    }

    /**
     * Tab style with a line, used when isShowLine is true and isShowTabBg is false.
     */
    public View getTabView2(Context context, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_line, null);
        TextView tv = (TextView) view.findViewById(R.id.tablayout_txt);
        tv.setText(titles.get(pos));
        return view;
    }

    /**
     * Restyles a tab's custom text: bold at 18 sp when selected, normal at 16 sp otherwise,
     * copying the tab's text again each time. The tab must carry a custom view containing
     * tablayout_txt, as built by the getTabView methods.
     */
    public void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tablayout_txt);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tab.getText());
            textView.setTextSize(18);
        } else {
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tablayout_txt);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            textView.setTextSize(16);

        }
    }
}
