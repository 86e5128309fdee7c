/*
 * Defines a five-tab bottom navigation in which every position from 0 to 4 is backed by a
 * fragment. init extends the base setup by setting a selected-text color on the shared navigation
 * view. createFragment maps each position to a CMS page or the user page. getBottomItemData builds
 * the five matching entries in the same order, and nullItemClick does nothing.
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

public class LiangShanTabItem extends AbsMainTabItem {

    /**
     * Forwards both arguments to the base class; no fields are added here.
     */
    public LiangShanTabItem(FragmentManager manager, MainTabNavigationView mainTabNavigationView) {
        super(manager, mainTabNavigationView);

    }

    @Override
    protected void init() {
        // The base setup runs first, and only then is the selected-text color set on the
        // navigation view held by the base class.
        super.init();
        // A six-digit hex string is parsed as a fully opaque color; parseColor throws
        // IllegalArgumentException if the string is malformed.
        mainTabNavigationView.setTextSelectColor(Color.parseColor("#E40F10"));
    }

    @Override
    protected Fragment createFragment(int position) {

        switch (position) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                // Position 1 uses getQuXianFragmentByCode with the code "quxian" rather than
                // getMenuFragmentByCode. Positions 2 and 3 load the columns "tv" and "radio".
                return RouteCenter.cmsRouter().getQuXianFragmentByCode("quxian");
            case 2:
                return RouteCenter.cmsRouter().getColumnFragment("tv");
            case 3:
                return RouteCenter.cmsRouter().getColumnFragment("radio");
            case 4:
                // The user page comes from the service registered for IUserCenterService in
                // ModuleContext, not from RouteCenter as in the other cases.
                return ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getMyInfoFragment();
        }

        // Positions outside 0 to 4, such as 5, return null.
        return null;
    }

    /**
     * Empty; since every position has a fragment, no click needs special handling here.
     */
    @Override
    protected void nullItemClick(int position) {

    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // Every entry uses title size 12. The order below must stay in step with the cases of
        // createFragment, so index 2 is the "tv" column and index 3 the "radio" column.
        List<IBottomItemData> bottomData = new ArrayList<>(5);

        IBottomItemData pageHome = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangshan_icon_main)
                .setDefaultUnselectedIcon(R.drawable.liangshan_icon_main_gray)
                .setItemTitle("首页")
                .setTextSize(12)
                .create();
        bottomData.add(pageHome);

        IBottomItemData audioRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangshan_icon_quxian)
                .setDefaultUnselectedIcon(R.drawable.liangshan_icon_quxian_gray)
                .setItemTitle("区县")
                .setTextSize(12)
                .create();
        bottomData.add(audioRadio);

        IBottomItemData shortVideo = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangshan_icon_tv)
                .setDefaultUnselectedIcon(R.drawable.liangshan_icon_tv_gray)
                .setItemTitle("电视")
                .setTextSize(12)
                .create();
        bottomData.add(shortVideo);

        IBottomItemData store = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangshan_icon_radio)
                .setDefaultUnselectedIcon(R.drawable.liangshan_icon_radio_gray)
                .setItemTitle("广播")
                .setTextSize(12)
                .create();
        bottomData.add(store);

        IBottomItemData myItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.liangshan_icon_me)
                .setDefaultUnselectedIcon(R.drawable.liangshan_icon_me_gray)
                .setItemTitle("我的")
                .setTextSize(12)
                .create();
        bottomData.add(myItem);

        return bottomData;
    }
}
