/*
 * Hosts three tab pages (hot messages, followed accounts and all accounts) in a ViewPager with a
 * tab strip above it. initView builds the fragments once, wraps each one in a Tab with its title,
 * and passes the list to a FragmentStatePagerAdapter that serves pages by position. Each onResume
 * calls the presenter's requestAllColumn, and the result arrives at onSuccess.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.contact.MainPageContact;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.presenter.ServiceMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServiceMainFragment extends BaseFragment<ServiceMainPresenter> implements MainPageContact.IServiceMainPage {

    public static final String TAG = "ServiceMainFragment";

    @BindView(R2.id.server_main_pager)
    ViewPager mViewPager;
    @BindView(R2.id.fragment_tab_layout)
    PagerSlidingTabStrip fragmentTabLayout;


    @Override
    protected void inject() {
        DaggerUIComponent.builder()
                .uIModule(new UIModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_account_main_layout;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        // List order sets both the page order and the tab order: index 0 is hot messages, 1 is
        // followed accounts, 2 is all accounts.
        List<MainTabViewPageAdapter.Tab> tabs = new ArrayList<>();

        MainTabViewPageAdapter.Tab tab0 = new MainTabViewPageAdapter.Tab(
                getString(R.string.title_main_tab_hot),
                new HotMessageFragment(),
                null);

        MainTabViewPageAdapter.Tab tab1 = new MainTabViewPageAdapter.Tab(
                getString(R.string.label_follow),
                new ServiceAccountFocusFragment(),
                null);

        MainTabViewPageAdapter.Tab tab2 = new MainTabViewPageAdapter.Tab(
                getString(R.string.title_main_tab_account),
                new ServiceAccountFragment(),
                null);
        tabs.add(tab0);
        tabs.add(tab1);
        tabs.add(tab2);

        // The child FragmentManager is used because the pages are nested inside this fragment.
        MainTabViewPageAdapter mainTabViewPageAdapter = new MainTabViewPageAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(mainTabViewPageAdapter);
        // The strip reads the pager's adapter, so the adapter must be set on the pager first.
        fragmentTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the columns are requested again each time
        // the page returns.
        mPresenter.requestAllColumn();
    }

    @Override
    public void onSuccess(List<ColumnResponse> data) {

    }

    /**
     * Pager adapter backed by a list of Tabs. Position n returns the fragment and title of
     * mTabs[n].
     */
    private static class MainTabViewPageAdapter extends FragmentStatePagerAdapter {

        /**
         * Owned copy of the tab list, so changes to the caller's list later do not change the
         * pages.
         */
        private final List<MainTabViewPageAdapter.Tab> mTabs = new ArrayList<>();

        public MainTabViewPageAdapter(@NonNull FragmentManager fm, List<MainTabViewPageAdapter.Tab> tabs) {
            super(fm);
            setFragments(tabs);
        }


        public void setFragments(@Nullable List<MainTabViewPageAdapter.Tab> tabs) {
            // Clears and refills the list. A null or empty input leaves zero pages, and
            // notifyDataSetChanged then makes the pager recount.
            mTabs.clear();
            if (tabs != null && !tabs.isEmpty()) {
                mTabs.addAll(tabs);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance stored in the Tab, not a new one per call.
            return mTabs.get(position).mFragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).mTitle;
        }

        /**
         * Pairs a page title with its fragment.
         */
        private static class Tab {
            private final String mTitle;
            private final BaseFragment mFragment;
            private Bundle mBundle;

            public Tab(String title, BaseFragment fragment, Bundle bundle) {
                this.mTitle = title;
                this.mFragment = fragment;
                // Arguments are attached only when a bundle is given, and all three tabs here pass
                // null.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
            }
        }
    }
}
