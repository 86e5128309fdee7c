/*
 * Shows a tabbed pager of activity entries for the fragment. Once the view exists, it asks the
 * presenter for the entry list. The presenter's answer arrives in getPaikeEntries, which builds
 * one list fragment and one tab title per entry, in the same index order. Both lists go into the
 * nested adapter, which is set on the pager before the tab strip is attached to it. The banner,
 * config, list-data and error callbacks do nothing here.
 */
package com.norrenia.procamera.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.procamera.R;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.PaikeActBannerBean;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.contract.PaikeIndexContract;
import com.norrenia.procamera.ui.presenter.PaikeIndexPresenter;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class PaikeIndexTabFragment extends BaseMvpFragment<PaikeIndexPresenter> implements PaikeIndexContract.View {




    /**
     * These three fields are filled by PaikeIndexTabFragment_ViewBinding from the inflated layout
     * and cleared again when it unbinds.
     */
    @BindView(4484)
    PagerSlidingTabStrip tabs;

    @BindView(4483)
    ViewPager viewPager;

    @BindView(4485)
    TextView paike_tab_title_txt;





    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public PaikeIndexTabFragment(){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment__paike_index_tab;
    }



    @Override
    protected PaikeIndexPresenter getPresenter() {
        return new PaikeIndexPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // Nothing is shown yet; the pages appear only when the result comes back through
        // getPaikeEntries.
        getEntris();

    }

    @Override
    protected void initView() {
        super.initView();


    }

    private void getEntris() {
        mPresenter.getPaikeEntries();
    }

    /**
     * Entry i yields tab title i and page i, so the two lists stay aligned. For example, three
     * entries give three pages, each showing the list for its entry's activity id.
     */
    private void initDataView(List<PaikeActEntrisBean.DataBean> entris) {
        ArrayList<Fragment> fgList = new ArrayList<>();
        ArrayList<String> mTitleList = new ArrayList<>();

        for (int i=0;i<entris.size();i++){

            mTitleList.add(entris.get(i).getActivity_name());
            fgList.add(PaikeColumnInfoListFragment.newInstance(entris.get(i).getActivity_id()));
        }
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fgList);
        adapter.setTabTitle(mTitleList);
        viewPager.setAdapter(adapter);
        // The adapter is already on the pager when the strip is attached, so the strip receives a
        // pager that already holds its pages.
        tabs.setViewPager(viewPager);

    }



    @Override
    public void onError(ApiException exception) {

    }

    @Override
    public void getPaikeBanner(PaikeActBannerBean bean) {

    }

    @Override
    public void getPaikeEntries(PaikeActEntrisBean bean) {
        // A null or empty data list leaves the pager without an adapter, so no tabs appear. The
        // bean itself must not be null.
        if(bean.getData()!=null&&bean.getData().size()!=0){
            initDataView(bean.getData());
        }

    }

    @Override
    public void getPaikeConfig(PaiKeActivityConfigBean bean) {

    }

    @Override
    public void getPaikeListData(PaikeListDataBean bean) {

    }


    /**
     * Serves fragments that were created in advance, in a fixed list, instead of creating them on
     * demand.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mTitleList = null;
        private ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
            super(fm);

            this.fragments = fragments;
        }



        public int getCount() {
            return fragments.size();
        }

        /**
         * Returns the same instance each time for a position. The position must be within 0 to
         * getCount() - 1, or the list lookup throws.
         */
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to the superclass title when no titles are set, the list is empty, or the
            // position is past its end. For example, with 3 titles, position 5 uses the fallback.
            if (mTitleList != null) {
                int size = mTitleList.size();
                if (size != 0) {
                    if (position < size){
                        return (CharSequence) mTitleList.get(position);
                    }
                }
            }
            return super.getPageTitle(position);
        }

        /**
         * Keeps the caller's list itself, so later changes to that list change the titles shown.
         */
        public void setTabTitle(List<String> mTitleList) {
            this.mTitleList = mTitleList;
        }

        // Pages are kept instead of being destroyed when scrolled away
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
        }

    }

}
