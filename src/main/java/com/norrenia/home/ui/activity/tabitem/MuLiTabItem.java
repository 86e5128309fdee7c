/*
 * Defines a five-tab bottom bar. getBottomItemData returns the icons and titles in display order,
 * and createFragment maps indexes 0 to 4 to pages from RouteCenter routers in that same order. The
 * init override only calls super, and nullItemClick is empty, so neither adds behavior.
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

public class MuLiTabItem extends AbsMainTabItem {
    public MuLiTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected void init() {
        // Only delegates to the base init, so removing this override would change nothing.
        super.init();
    }

    @Override
    protected Fragment createFragment(int tab) {
        Fragment fragment = null;
        // Two kinds of CMS lookup are used: index 1 loads a menu by the code shiting, and index 3
        // loads a column by the code fuwu. A new fragment is made on each call, and any index
        // outside 0 to 4 returns null.
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                fragment = RouteCenter.cmsRouter().getMenuFragmentByCode("shiting");
                break;
            case 2:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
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
        // Capacity 5 matches the five items. Each sets text size 11 with a selected icon and a
        // gray unselected icon, and no item sets an icon size.
        List<IBottomItemData> list = new ArrayList<>(5);
        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.muli_icon_first)
                .setDefaultUnselectedIcon(R.drawable.muli_icon_first_gray)
                .setItemTitle("首页").setTextSize(11).create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.muli_icon_second)
                .setDefaultUnselectedIcon(R.drawable.muli_icon_second_gray)
                .setItemTitle("视听").setTextSize(11).create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.muli_icon_third)
                .setDefaultUnselectedIcon(R.drawable.muli_icon_third_gray)
                .setItemTitle("圈子").setTextSize(11).create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.muli_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.muli_icon_fourth_gray)
                .setItemTitle("便民服务").setTextSize(11).create();
        list.add(item);

        // The fifth item's drawables use the suffix five rather than fifth, so renaming those
        // resources means changing these references too.
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.muli_icon_five)
                .setDefaultUnselectedIcon(R.drawable.muli_icon_five_gray)
                .setTextSize(11).setItemTitle("我的").create();
        list.add(item);
        return list;
    }

    @Override
    protected void nullItemClick(int position) {
    }
}
