/*
 * Picks the concrete bottom-bar class for the current build. generate reads the build value from
 * AppBuildManager and constructs the matching subclass of AbsMainTabItem. It passes the same
 * FragmentManager and MainTabNavigationView to every constructor. Each build in the switch has its
 * own class, and any build without a case gets BaviewTabItem.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.FragmentManager;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.widget.home.MainTabNavigationView;

/**
 * Holds only the static generate method and no state.
 */
public class MainTabItemFactory {
    /**
     * Returns a new instance on each call and never null, because every branch, including default,
     * assigns one. Calling it again gives a second, separate tab item rather than the earlier one.
     */
    public static AbsMainTabItem generate(FragmentManager fragmentManager, MainTabNavigationView mainTabNavigationView) {
        AbsMainTabItem absMainTabItem;
        // Switching on the enum throws NullPointerException if getBuildApk returns null, since a
        // Java enum switch dereferences the value.
        switch (AppBuildManager.getInstance().getBuildApk()) {
            case CHAYU:
                absMainTabItem = new ChaYuTabItem(fragmentManager, mainTabNavigationView);
                break;

            case LUZHOU:
                absMainTabItem = new LuZhouTabItem(fragmentManager, mainTabNavigationView);
                break;
            case LIANGSHAN:
                absMainTabItem = new LiangShanTabItem(fragmentManager, mainTabNavigationView);
                break;

            case SHIMIAN:
                absMainTabItem = new ShiMianTabItem(fragmentManager, mainTabNavigationView);
                break;

            case LITANG:
                absMainTabItem = new LiTangTabItem(fragmentManager, mainTabNavigationView);
                break;

            case YAAN:
                absMainTabItem = new YaAnTabItem(fragmentManager, mainTabNavigationView);
                break;
            case MINGSHAN:
                absMainTabItem = new MingShanTabItem(fragmentManager, mainTabNavigationView);
                break;

            case QIANNAN:
                absMainTabItem = new QianNanTabItem(fragmentManager, mainTabNavigationView);
                break;
            case LIANGDU:
                absMainTabItem = new LiangDuTabItem(fragmentManager, mainTabNavigationView);
                break;
            case YINGJING:
                absMainTabItem = new YingJingTabItem(fragmentManager, mainTabNavigationView);
                break;
            case JIAJIANG:
                absMainTabItem = new JiaJiangTabItem(fragmentManager, mainTabNavigationView);
                break;

            case LINYI:
                absMainTabItem = new LinYiTabItem(fragmentManager, mainTabNavigationView);
                break;

            case MULI:
                absMainTabItem = new MuLiTabItem(fragmentManager, mainTabNavigationView);
                break;

            case YUCHENG:
                absMainTabItem = new YuChengTabItem(fragmentManager, mainTabNavigationView);
                break;
            case LUXIAN:
                absMainTabItem = new LuXianTabItem(fragmentManager, mainTabNavigationView);
                break;

            case BANNA:
                absMainTabItem = new BanNaTabItem(fragmentManager, mainTabNavigationView);
                break;

            case PUER:
                absMainTabItem = new PuErTabItem(fragmentManager, mainTabNavigationView);
                break;

            case KANGDING:
                absMainTabItem = new KangDingTabItem(fragmentManager, mainTabNavigationView);
                break;

            case WENSHAN:
                absMainTabItem = new WenShanTabItem(fragmentManager, mainTabNavigationView);
                break;
            case LUSHAN:
                absMainTabItem = new LuShanTabItem(fragmentManager, mainTabNavigationView);
                break;

            case TIANQUAN:
                absMainTabItem = new TianQuanTabItem(fragmentManager,mainTabNavigationView);
                break;

            case BAOXING:
                absMainTabItem = new BaoXingTabItem(fragmentManager,mainTabNavigationView);
                break;
            case PENGSHAN:
                absMainTabItem = new PengShanTabItem(fragmentManager,mainTabNavigationView);
                break;
            // Any build value not listed above, including a newly added one, lands here. A new
            // build therefore shows BaviewTabItem's tabs until it gets its own case.
            default:
                absMainTabItem = new BaviewTabItem(fragmentManager, mainTabNavigationView);
                break;

        }

        return absMainTabItem;
    }
}
