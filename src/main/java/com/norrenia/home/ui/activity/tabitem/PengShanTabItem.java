/*
 * Defines a five-item bottom bar in which the fourth item opens a shop screen instead of a page.
 * createFragment has cases only for indexes 0, 1, 2 and 4, so index 3 returns null, and
 * nullItemClick routes to the shop when given position 3. getBottomItemData lists the items in
 * display order, and the middle item is styled differently from the rest.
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
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import java.util.ArrayList;
import java.util.List;

public class PengShanTabItem extends AbsMainTabItem {
    public PengShanTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected Fragment createFragment(int tab) {
        // Index 3 has no case, so it falls to default and returns the null start value. Indexes
        // below 0 or above 4 do the same. Index 4 looks up IUserCenterService through
        // ModuleContext rather than RouteCenter.
        Fragment fragment = null;
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
                break;
            case 2:
                fragment =RouteCenter.cmsRouter().getColumnFragment("fuwu");
                break;
            case 4:
                fragment = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getMyInfoFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        List<IBottomItemData> list = new ArrayList<>(5);
        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.pengshan_icon_first)
                .setDefaultUnselectedIcon(R.drawable.pengshan_icon_first_gray)
                .setItemTitle("首页").setTextSize(10).create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.pengshan_icon_second)
                .setDefaultUnselectedIcon(R.drawable.pengshan_icon_second_gray)
                .setItemTitle("报料").setTextSize(10).create();
        list.add(item);

        // The middle item has no title and a float margin of -1. Its icon is square, with both
        // sides taken from PixelUtil.dp2px(context, 40).
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.pengshan_icon_third)
                .setDefaultUnselectedIcon(R.drawable.pengshan_icon_third_gray)
                .setTextSize(10).setFloatMargin(-1).setIconSize(new Size(PixelUtil.dp2px(context,40),PixelUtil.dp2px(context,40))).create();
        list.add(item);

        // This item turns update UI off with setUpdateUI(false) and has no fragment behind it. Its
        // position, 3, is the one nullItemClick reacts to.
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.pengshan_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.pengshan_icon_fourth_gray)
                .setItemTitle("商城").setUpdateUI(false)
                .setTextSize(10).create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.pengshan_icon_fifth)
                .setDefaultUnselectedIcon(R.drawable.pengshan_icon_fifth_gray)
                .setItemTitle("我的")
                .setTextSize(10).create();
        list.add(item);
        return list;
    }

    @Override
    protected void nullItemClick(int position) {
        // Any other position does nothing. For position 3, the shop route gets the context and the
        // title 商城, which is the same text as the fourth item's title.
        if(position==3){
            RouteCenter.shoppingRouter().routeEshop(context,"商城");
        }
    }
}
