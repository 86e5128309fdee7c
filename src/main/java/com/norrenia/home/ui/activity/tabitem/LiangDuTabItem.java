/*
 * Defines a five-entry bottom navigation in which four tabs are backed by fragments and the entry
 * at index 3 opens another screen instead. createFragment has no case for 3. nullItemClick handles
 * that index by routing away, choosing either the column "jrzl" or the e-shop page from
 * AppApiManager's review-version flag. getBottomItemData reads the same flag to pick the title at
 * index 3, so the label matches the screen the click opens. All other entries are fixed.
 */
package com.norrenia.home.ui.activity.tabitem;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;

import java.util.ArrayList;
import java.util.List;

public class LiangDuTabItem extends AbsMainTabItem {

    /**
     * Hands the fragment manager and navigation view to the base class; no extra state is kept
     * here.
     */
    public LiangDuTabItem(FragmentManager manager, MainTabNavigationView mainTabNavigationView) {
        super(manager, mainTabNavigationView);

    }

    @Override
    protected Fragment createFragment(int position) {

        switch (position) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                // Position 1 loads the CMS menu page for the code "shiting".
                return RouteCenter.cmsRouter().getMenuFragmentByCode("shiting");
            case 2:
                // The camera home page gets flags true and false plus two colors parsed from hex,
                // opaque white and opaque black. parseColor throws IllegalArgumentException on a
                // malformed string.
                return RouteCenter.procameraRouter().paikeActHomeFragment(true, false, Color.parseColor("#ffffff"), Color.parseColor("#FF000000"));
            case 4:
                return RouteCenter.userCenterRouter().getMyInfoFragment();
        }

        // Position 3 and anything outside 0 to 4 reach this line and return null.
        return null;
    }

    @Override
    protected void nullItemClick(int position) {
        // Only index 3 reacts; clicks passed here for any other position do nothing.
        if (position == 3) {
            // The flag is read at click time. True routes to the "jrzl" column; false routes to
            // the shop together with its title string.
            if(AppApiManager.getInstance().isReviewVersion()){
                RouteCenter.cmsRouter().routeColumn(context,"jrzl");
            }else {
                RouteCenter.shoppingRouter().routeEshop(context, "商城");
            }
        }

    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Capacity 5 fits the five entries added below, including whichever index-3 branch is
        // taken.
        List<IBottomItemData> bottomData = new ArrayList<>(5);

        // Entries here use title size 12 and pair a selected drawable with a _gray unselected one.
        IBottomItemData pageHome = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangdu_icon_main)
                .setDefaultUnselectedIcon(R.drawable.liangdu_icon_main_gray)
                .setItemTitle("首页")
                .setTextSize(12)
                .create();
        bottomData.add(pageHome);

        IBottomItemData audioRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangdu_icon_shiting)
                .setDefaultUnselectedIcon(R.drawable.liangdu_icon_shiting_gray)
                .setItemTitle("视听")
                .setTextSize(12)
                .create();
        bottomData.add(audioRadio);

        IBottomItemData shortVideo = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangdu_icon_short_video)
                .setDefaultUnselectedIcon(R.drawable.liangdu_icon_short_video_gray)
                .setItemTitle("短视频")
                .setTextSize(12)
                .create();
        bottomData.add(shortVideo);


        // The same review flag as in nullItemClick decides this title, so the label and the click
        // target are chosen together. Both branches share the same icons and differ only in title.
        if(AppApiManager.getInstance().isReviewVersion()){
            // Only the index-3 entry, the one with no fragment behind it, sets setUpdateUI(false);
            // the other branch does the same.
            IBottomItemData store = new BottomItemData.Builder(context)
                    .setDefaultSelectedIcon(R.drawable.liangdu_icon_store)
                    .setDefaultUnselectedIcon(R.drawable.liangdu_icon_store_gray)
                    .setItemTitle("财经")
                    .setUpdateUI(false)
                    .setTextSize(12)
                    .create();
            bottomData.add(store);

        }else{
            IBottomItemData store = new BottomItemData.Builder(context)
                    .setDefaultSelectedIcon(R.drawable.liangdu_icon_store)
                    .setDefaultUnselectedIcon(R.drawable.liangdu_icon_store_gray)
                    .setItemTitle("商城")
                    .setUpdateUI(false)
                    .setTextSize(12)
                    .create();
            bottomData.add(store);
        }


        // The last entry lands at index 4, matching the user-center page in createFragment.
        IBottomItemData myItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangdu_icon_me)
                .setDefaultUnselectedIcon(R.drawable.liangdu_icon_me_gray)
                .setItemTitle("个人")
                .setTextSize(12)
                .create();
        bottomData.add(myItem);

        return bottomData;
    }
}
