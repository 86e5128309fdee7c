/*
 * Defines the five tabs of the main screen's bottom navigation. createFragment maps a tab index to
 * a fragment obtained through RouteCenter, and getBottomItemData supplies icons and titles in the
 * same index order. nullItemClick adds a shop shortcut for index 3. All three methods share one
 * index numbering, so adding or reordering a tab means changing each of them together.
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

public class YuChengTabItem extends AbsMainTabItem {

    public YuChengTabItem(FragmentManager fragmentManager, MainTabNavigationView navigationView) {
        super(fragmentManager, navigationView);
    }

    @Override
    protected Fragment createFragment(int index) {
        // There is no default case, so indices outside 0 to 4 fall through the switch and return
        // null.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                fragment = RouteCenter.cmsRouter().getMenuFragmentByCode("yucheng_live");
                break;
            case 2:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
                break;
            case 3:
                fragment = RouteCenter.cmsRouter().getColumnFragment("yucheng_techan");
                break;
            case 4:
                fragment = RouteCenter.userCenterRouter().getMyInfoFragment();
                break;
        }

        return fragment;
    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {

        // The capacity of 5 matches the five cases in createFragment, and each item's position in
        // the list is its tab index.
        List<IBottomItemData> datas = new ArrayList<>(5);

        datas.add(new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.yucheng_icon_first)
                .setDefaultUnselectedIcon(R.drawable.yucheng_icon_first_gray).setTextSize(11)
                .setItemTitle("首页")
                .create());
        datas.add(new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.yucheng_icon_second)
                .setDefaultUnselectedIcon(R.drawable.yucheng_icon_second_gray).setTextSize(11)
                .setItemTitle("直播")
                .create());
        // Only the third item sets an icon size: 45 dp square, converted to pixels through
        // PixelUtil. The other items set no size, so this icon can differ from theirs.
        datas.add(new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.yucheng_icon_third)
                .setDefaultUnselectedIcon(R.drawable.yucheng_icon_third_gray).setTextSize(11)
                .setIconSize(new Size(PixelUtil.dp2px(context, 45), PixelUtil.dp2px(context, 45)))
                .setItemTitle("雨城圈")
                .create());
        datas.add(new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.yucheng_icon_fourth)
                .setDefaultUnselectedIcon(R.drawable.yucheng_icon_fourth_gray).setTextSize(11)
                .setItemTitle("特产")
                .create());
        datas.add(new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.yucheng_icon_five)
                .setDefaultUnselectedIcon(R.drawable.yucheng_icon_five_gray).setTextSize(11)
                .setItemTitle("我的")
                .create());
        return datas;
    }

    @Override
    protected void nullItemClick(int index) {
        // Only index 3, the tab titled 特产, does anything here. It opens the shop route with that
        // same title, and every other index is ignored.
        if (index == 3) {
            //跳转到商城的时候，打开的是特产
            RouteCenter.shoppingRouter().routeCmsShop(context, "特产");
        }
    }
}
