/*
 * Defines a five-tab bottom bar. getBottomItemData returns the icons and titles in display order,
 * and createFragment maps indexes 0 to 4 to pages in that same order. Most pages come from the
 * CMS, service and user-center routers. Index 2 comes from the procamera router, called with a
 * title and two colors. No per-position click handling is added.
 */
package com.norrenia.home.ui.activity.tabitem;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;

import java.util.ArrayList;
import java.util.List;

public class PuErTabItem extends AbsMainTabItem {
    public PuErTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected Fragment createFragment(int tab) {
        // A fresh fragment is built on each call. Indexes outside 0 to 4 fall to default and
        // return null.
        Fragment fragment = null;
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;

            case 1:
                fragment = RouteCenter.cmsRouter().getMenuFragmentByCode("shiting");
                break;

            case 2:
                // The title passed here is the same text as the third item's title in
                // getBottomItemData. The first color is opaque white (six-digit form, full alpha
                // implied), and the second is opaque black (eight-digit form, alpha ff). The two
                // booleans are passed through as given.
                fragment = RouteCenter.procameraRouter().paikeActHomeFragment(true,
                        false,  "热视频", Color.parseColor("#ffffff"), Color.parseColor("#FF000000"));
                break;
            case 3:
                fragment = RouteCenter.cmsRouter().getColumnFragment("fuwu");
                break;
            case 4:
                fragment = RouteCenter.userCenterRouter().getMyInfoFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Capacity 5 matches the five items. Each sets text size 12 with a selected icon and a
        // gray unselected icon, and none sets an icon size or custom view.
        List<IBottomItemData> list = new ArrayList<>(5);

        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.puer_icon_main)
                .setDefaultUnselectedIcon(R.drawable.puer_icon_main_gray)
                .setItemTitle("首页")
                .setTextSize(12)
                .create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.puer_icon_shiting)
                .setDefaultUnselectedIcon(R.drawable.puer_icon_shiting_gray)
                .setItemTitle("视听")
                .setTextSize(12)
                .create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.puer_icon_video)
                .setDefaultUnselectedIcon(R.drawable.puer_icon_video_gray)
                .setItemTitle("热视频")
                .setTextSize(12)
                .create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.puer_icon_service)
                .setDefaultUnselectedIcon(R.drawable.puer_icon_service_gray)
                .setItemTitle("服务")
                .setTextSize(12)
                .create();
        list.add(item);


        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.puer_icon_me)
                .setDefaultUnselectedIcon(R.drawable.puer_icon_me_gray)
                .setItemTitle("我的")
                .setTextSize(12)
                .create();
        list.add(item);
        return list;
    }

    /**
     * Empty body: no extra handling for any position.
     */
    @Override
    protected void nullItemClick(int position) {

    }
}
