/*
 * Describes a five-tab bottom bar: getBottomItemData returns the tab icons and titles in display
 * order, and createFragment turns a tab index into the page for that tab, fetched from the router
 * services in RouteCenter. Cases 0 to 4 in createFragment line up with the five items in the order
 * they are added, so moving a tab means changing both methods together. No per-position click
 * handling is added.
 */
package com.norrenia.home.ui.activity.tabitem;

import android.util.Size;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;

import java.util.ArrayList;
import java.util.List;

public class LuXianTabItem extends AbsMainTabItem {

    public LuXianTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected Fragment createFragment(int tab) {
        Fragment fragment = null;
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                fragment = RouteCenter.cmsRouter().getColumnFragment("luxian_fuwu");
                break;
            case 2:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
                break;
            case 3:
                fragment = RouteCenter.cmsRouter().getColumnFragment("luxian_wenzheng");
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
        // Capacity 5 matches the five items added below. Every item uses text size 10 with a
        // selected icon and a gray unselected icon.
        List<IBottomItemData> list = new ArrayList<>(5);

        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luxian_icon_first)
                .setDefaultUnselectedIcon(R.drawable.luxian_icon_first_gray)
                .setTextSize(10).setItemTitle("首页").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luxian_icon_second)
                .setDefaultUnselectedIcon(R.drawable.luxian_icon_second_gray)
                .setTextSize(10).setItemTitle("服务").create();
        list.add(item);

        // Only this middle item sets an icon size. Width and height both come from
        // PixelUtil.dp2px(context, 45), so its icon is square and set apart from the other four,
        // which keep the builder's default.
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luxian_icon_third)
                .setDefaultUnselectedIcon(R.drawable.luxian_icon_third_gray)
                .setTextSize(10).setIconSize(new Size(PixelUtil.dp2px(context,45),PixelUtil.dp2px(context,45))).setItemTitle("龙城号").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luxian_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.luxian_icon_fourth_gray)
                .setTextSize(10).setItemTitle("问政").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luxian_icon_fifth)
                .setDefaultUnselectedIcon(R.drawable.luxian_icon_fifth_gray)
                .setTextSize(10).setItemTitle("我的").create();
        list.add(item);

        return list;
    }

    /**
     * Empty body: this build adds no behavior here for any position.
     */
    @Override
    protected void nullItemClick(int position) {

    }
}
