/*
 * Hosts two pages in a tabbed ViewPager: the followed-users list and a circle-follow page obtained
 * from the service-account router. Titles and pages are matched by index, so both lists must keep
 * the same length and order.
 */
package com.norrenia.usercenter.ui.fragment.attentionfans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.widget.EnhanceTabLayout;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.usercenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的关注：关注的用户与关注的圈子两页。
 */
public class MutiAttentionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EnhanceTabLayout tabLayout = view.findViewById(R.id.change_bar_tablayout);
        ViewPager pager = view.findViewById(R.id.collection_main_view_pager);
        List<String> titles = Arrays.asList("用户", "圈子");
        List<Fragment> pages = new ArrayList<>();
        pages.add(new MyAttentionFragment());
        // The second page is supplied by another module's router, not created here.
        pages.add(RouteCenter.serviceAccountRouter().getServiceAccountFocusFragment());
        for (String title : titles) {
            tabLayout.addTab(title);
        }
        // The child fragment manager ties both pages to this fragment's lifecycle, because they
        // are nested inside it rather than inside the activity.
        pager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), pages, titles));
        // Links the tabs to the pager only after the adapter exists, so the pager already has its
        // pages.
        tabLayout.setupWithViewPager(pager);
    }
}
