/*
 * Defines a four-tab bottom bar. getBottomItemData lists the tabs in display order, and
 * createFragment maps indexes 0 to 3 to pages from RouteCenter routers, with one case per listed
 * item in the same order.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;

import java.util.ArrayList;
import java.util.List;

public class MingShanTabItem extends AbsMainTabItem {
    public MingShanTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected Fragment createFragment(int tab) {
        // A new fragment is built on each call. An index of 4 or more, or a negative one, falls to
        // default and returns null.
        Fragment fragment = null;
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                // Loads a CMS menu page by the code mingshan_live, unlike index 0, which asks for
                // the recommend page directly.
                fragment = RouteCenter.cmsRouter().getMenuFragmentByCode("mingshan_live");
                break;
            case 2:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
                break;
            case 3:
                fragment = RouteCenter.userCenterRouter().getMyInfoFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Capacity 4 matches the four items below. All use text size 11 with a selected icon and a
        // gray unselected icon, and none sets an icon size or custom view.
        List<IBottomItemData> list = new ArrayList<>(4);

        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.mingshan_icon_first)
                .setDefaultUnselectedIcon(R.drawable.mingshan_icon_first_gray)
                .setTextSize(11).setItemTitle("首页").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.mingshan_icon_second)
                .setDefaultUnselectedIcon(R.drawable.mingshan_icon_second_gray)
                .setTextSize(11).setItemTitle("视听").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.mingshan_icon_third)
                .setDefaultUnselectedIcon(R.drawable.mingshan_icon_third_gray)
                .setTextSize(11).setItemTitle("社区").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.mingshan_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.mingshan_icon_fourth_gray)
                .setTextSize(11).setItemTitle("我的").create();
        list.add(item);

        return list;
    }

    /**
     * Empty body: no extra handling for any position in this build.
     */
    @Override
    protected void nullItemClick(int position) {

    }
}
