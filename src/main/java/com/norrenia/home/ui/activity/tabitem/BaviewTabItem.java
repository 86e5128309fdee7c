/*
 * Supplies the four default tabs to AbsMainTabItem: one fragment per tab index from the module
 * routers, and matching bottom items built from drawable pairs and titles. The index handled in
 * createFragment must match that item's position in the list from getBottomItemData.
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

/**
 * 默认的底部导航(BAVIEW 及没有单独配置的版本)：首页、视听、社区、我的。
 */
public class BaviewTabItem extends AbsMainTabItem {

    public BaviewTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected Fragment createFragment(int tab) {
        // 0 gives home recommendations, 1 the menu with code shiting, 2 the service account main
        // page and 3 my info; any other index yields null.
        switch (tab) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                return RouteCenter.cmsRouter().getMenuFragmentByCode("shiting");
            case 2:
                return RouteCenter.serviceAccountRouter().getServiceMainFragment();
            case 3:
                return RouteCenter.userCenterRouter().getMyInfoFragment();
        }
        return null;
    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // The order of this list is the tab index order that createFragment uses.
        List<IBottomItemData> list = new ArrayList<>(4);
        list.add(item(R.drawable.baview_icon_first, R.drawable.baview_icon_first_gray, "首页"));
        list.add(item(R.drawable.baview_icon_second, R.drawable.baview_icon_second_gray, "视听"));
        list.add(item(R.drawable.baview_icon_third, R.drawable.baview_icon_third_gray, "社区"));
        list.add(item(R.drawable.baview_icon_fourth, R.drawable.baview_icon_fourth_gray, "我的"));
        return list;
    }

    private IBottomItemData item(int selectedIcon, int unselectedIcon, String title) {
        // context comes from AbsMainTabItem; the text size is fixed at 11 for every item.
        return new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(selectedIcon)
                .setDefaultUnselectedIcon(unselectedIcon)
                .setTextSize(11).setItemTitle(title).create();
    }
}
