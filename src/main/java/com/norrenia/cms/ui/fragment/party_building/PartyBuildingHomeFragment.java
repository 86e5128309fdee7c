/*
 * Shows a tab bar over a pager with one page per column leader of a party column. onViewCreated
 * sends the column id argument to the presenter, and the result arrives in getPartyColumnDetails.
 * That method rebuilds the parallel fragments and titles lists, skipping entries without a leader.
 * setPagerItem then attaches the adapter and gives each tab a custom text view.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingHomeContract;
import com.norrenia.cms.entity.PartyColumnDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingHomePresenter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.widget.CustomViewPager;
import com.ds.http.exception.ApiException;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class PartyBuildingHomeFragment extends BaseMvpFragment<PartyBuildingHomePresenter> implements PartyBuildingHomeContract.View {

    @BindView(R2.id.party_home_tab)
    TabLayout partyHomeTab;
    @BindView(R2.id.party_home_pager)
    CustomViewPager partyHomePager;

    /**
     * Pages and their tab titles are kept in the same order, so index i of each belongs together;
     * setPagerItem does nothing if their sizes differ.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // Fragment集合
    protected ArrayList<String> titles = new ArrayList<String>(); // 标题集合

    /**
     * The id goes under the key "id", which onViewCreated reads without a null check on the
     * arguments, so create the fragment through this method.
     */
    public static Fragment newInstance(long id) {
        PartyBuildingHomeFragment home = new PartyBuildingHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        home.setArguments(bundle);
        return home;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.party_home_fragment;
    }

    @Override
    protected PartyBuildingHomePresenter getPresenter() {
        return new PartyBuildingHomePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPresenter.getPartyColumnDetails(getArguments().getLong("id"));
    }

    @Override
    public void initView() {
        super.initView();

    }

    /**
     * The offscreen limit equals the page count, so with 3 pages all 3 stay alive; any exception
     * here is only printed.
     */
    public void setPagerItem() {
        try {
            if (fragments != null && titles != null && fragments.size() == titles.size()) {
                partyHomePager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                partyHomePager.setCurrentItem(0);
                partyHomePager.setOffscreenPageLimit(fragments.size());
                // setupWithViewPager creates the tabs from the adapter, so custom tab views can
                // only be set after this call.
                partyHomeTab.setupWithViewPager(partyHomePager);
                for (int i = 0; i < titles.size(); i++) {
                    TabLayout.Tab tab = partyHomeTab.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(getTabView0(getActivity(), i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * title is an index into titles, not the title text; the view is inflated without a parent.
     */
    public View getTabView0(Context context, int title) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.tablayout_txt);
        tv.setText(titles.get(title));
        return v;
    }

    @Override
    public void getPartyColumnDetails(PartyColumnDetailsBean home) {
        // A null or empty result keeps the current pages.
        if(home!=null && home.getColumn_leaders()!=null && !home.getColumn_leaders().isEmpty()){
            fragments.clear();
            titles.clear();
            for(int i=0; i<home.getColumn_leaders().size(); i++){
                // A null leader gets neither a page nor a title, which keeps both lists the same
                // length.
                if(home.getColumn_leaders().get(i).getLeader()!=null){
                    fragments.add(PartyBuildingIndexFragment.newInstance(home.getColumn_leaders().get(i)));
                    titles.add(home.getColumn_leaders().get(i).getLeader().getTitle_name());
                }
            }
            setPagerItem();
        }
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * 适配器
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * These are the fragment's own lists, not copies, so changes made to them show up in the
         * adapter.
         */
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        /**
         * With this constructor both lists stay null, so getCount returns 0 and getPageTitle falls
         * back to the default.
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
            return (fragments != null) ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Left empty, so pages are not torn down when they leave the screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        // 设置Title用来显示
        @Override
        public CharSequence getPageTitle(int position) {
            return titles != null ? titles.get(position) : super.getPageTitle(position);
        }
    }
}
