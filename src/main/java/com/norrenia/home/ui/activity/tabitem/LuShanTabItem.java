/*
 * Defines a five-tab bottom navigation in which every position from 0 to 4 is backed by a
 * fragment. createFragment picks each page from a different router held by RouteCenter.
 * getBottomItemData builds the five entries in the same order, using title size 10. nullItemClick
 * is an empty hook, and unlike some sibling tab sets there is no init override, so the base colors
 * stay.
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

public class LuShanTabItem extends AbsMainTabItem {

    /**
     * Forwards the fragment manager and navigation view to the base class; no state is added.
     */
    public LuShanTabItem(FragmentManager manager, MainTabNavigationView mainTabNavigationView) {
        super(manager, mainTabNavigationView);

    }

    @Override
    protected Fragment createFragment(int position) {

        switch (position) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                // Position 1 loads the CMS menu for "lushan_shiting".
                return RouteCenter.cmsRouter().getMenuFragmentByCode("lushan_shiting");
            case 2:
                // The camera home page is requested with flags true and false plus opaque white
                // and opaque black, parsed from hex strings; parseColor throws
                // IllegalArgumentException on a malformed string.
                return RouteCenter.procameraRouter().paikeActHomeFragment(true, false, Color.parseColor("#ffffff"), Color.parseColor("#FF000000"));
            case 3:
                // Position 3 comes from the service-account router rather than the CMS router.
                return RouteCenter.serviceAccountRouter().getServiceMainFragment();
            case 4:
                return RouteCenter.userCenterRouter().getMyInfoFragment();
        }

        // Any position outside 0 to 4 returns null.
        return null;
    }

    /**
     * Empty, so clicks passed here for any position do nothing.
     */
    @Override
    protected void nullItemClick(int position) {

    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Capacity 5 matches the five entries added below.
        List<IBottomItemData> bottomData = new ArrayList<>(5);

        // Each entry sets title size 10 and pairs a selected drawable with its _gray unselected
        // form.
        IBottomItemData pageHome = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.lushan_icon_first)
                .setDefaultUnselectedIcon(R.drawable.lushan_icon_first_gray)
                .setTextSize(10)
                .setItemTitle("首页")
                .create();
        bottomData.add(pageHome);

        IBottomItemData audioRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.lushan_icon_second)
                .setDefaultUnselectedIcon(R.drawable.lushan_icon_second_gray)
                .setTextSize(10)
                .setItemTitle("视听")
                .create();
        bottomData.add(audioRadio);

        IBottomItemData cameraRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.lushan_icon_third)
                .setDefaultUnselectedIcon(R.drawable.lushan_icon_third_gray)
                .setTextSize(10)
                .setItemTitle("视频秀")
                .create();
        bottomData.add(cameraRadio);

        IBottomItemData otherItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.lushan_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.lushan_icon_fourth_gray)
                .setTextSize(10)
                .setItemTitle("社区")
                .create();
        bottomData.add(otherItem);

        // The last entry lands at index 4, matching the user-info page in createFragment;
        // reordering entries requires reordering the cases too.
        IBottomItemData myItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.lushan_icon_fifth)
                .setDefaultUnselectedIcon(R.drawable.lushan_icon_fifth_gray)
                .setTextSize(10)
                .setItemTitle("我的")
                .create();
        bottomData.add(myItem);

        return bottomData;
    }
}
