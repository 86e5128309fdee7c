/*
 * Defines a five-tab bottom navigation in which every position from 0 to 4 is backed by a
 * fragment. init extends the base setup with a selected-text color on the shared navigation view.
 * createFragment maps positions to CMS menus, a column or the user page. getBottomItemData builds
 * the five entries in the same order, and nullItemClick is an empty hook.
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
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import java.util.ArrayList;
import java.util.List;

public class LinYiTabItem extends AbsMainTabItem {

    /**
     * Passes both arguments to the base class; this subclass holds no fields.
     */
    public LinYiTabItem(FragmentManager manager, MainTabNavigationView mainTabNavigationView) {
        super(manager, mainTabNavigationView);

    }

    @Override
    protected void init() {
        // The base setup runs before the color is applied to the navigation view that the base
        // class holds.
        super.init();
        // The six-digit hex string parses to an opaque color; a malformed string would make
        // parseColor throw IllegalArgumentException.
        mainTabNavigationView.setTextSelectColor(Color.parseColor("#0083F5"));
    }

    @Override
    protected Fragment createFragment(int position) {

        switch (position) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                // Positions 1 and 2 both use CMS menus, keyed by "linyi_live" and
                // "linyi_wenzheng"; position 3 loads the column "vr".
                return RouteCenter.cmsRouter().getMenuFragmentByCode("linyi_live");
            case 2:
                return RouteCenter.cmsRouter().getMenuFragmentByCode("linyi_wenzheng");
            case 3:
                return RouteCenter.cmsRouter().getColumnFragment("vr");
            case 4:
                // The user page is looked up through the IUserCenterService instance in
                // ModuleContext, not through RouteCenter.
                return ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getMyInfoFragment();
        }

        // Positions outside 0 to 4 fall through and return null.
        return null;
    }

    /**
     * Left empty; every position already has a fragment, so clicks need no extra routing.
     */
    @Override
    protected void nullItemClick(int position) {

    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Capacity 5 matches the five entries below, each with title size 12.
        List<IBottomItemData> bottomData = new ArrayList<>(5);

        IBottomItemData pageHome = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.linyi_icon_main)
                .setDefaultUnselectedIcon(R.drawable.linyi_icon_main_gray)
                .setItemTitle("首页")
                .setTextSize(12)
                .create();
        bottomData.add(pageHome);

        IBottomItemData audioRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.linyi_icon_live)
                .setDefaultUnselectedIcon(R.drawable.linyi_icon_live_gray)
                .setItemTitle("直播")
                .setTextSize(12)
                .create();
        bottomData.add(audioRadio);

        // Indexes 2 and 3 use _sel and _nor drawables, while the other entries use a plain and
        // _gray pair.
        IBottomItemData shortVideo = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.linyi_icon_politics_sel)
                .setDefaultUnselectedIcon(R.drawable.linyi_icon_politics_nor)
                .setItemTitle("焦点关注")
                .setTextSize(12)
                .create();
        bottomData.add(shortVideo);

        IBottomItemData store = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.linyi_icon_vr_sel)
                .setDefaultUnselectedIcon(R.drawable.linyi_icon_vr_nor)
                .setItemTitle("VR")
                .setTextSize(12)
                .create();
        bottomData.add(store);

        IBottomItemData myItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.linyi_icon_me)
                .setDefaultUnselectedIcon(R.drawable.linyi_icon_me_gray)
                .setItemTitle("我的")
                .setTextSize(12)
                .create();
        // The fifth entry sits at index 4 and matches the user-center case in createFragment.
        bottomData.add(myItem);

        return bottomData;
    }
}
