/*
 * Reuses BaviewTabItem's four default tabs and their fragments unchanged; it only passes the
 * fragment manager and navigation view up.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.MainTabNavigationView;

/**
 * BAOXING(宝兴)版本：用默认的底部导航。
 */
public class BaoXingTabItem extends BaviewTabItem {

    public BaoXingTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }
}
