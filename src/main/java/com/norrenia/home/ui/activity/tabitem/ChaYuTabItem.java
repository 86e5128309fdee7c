/*
 * Reuses BaviewTabItem's four default tabs and their fragments unchanged; it only forwards the
 * fragment manager and navigation view.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.MainTabNavigationView;

/**
 * CHAYU(茶馀)版本：用默认的底部导航。
 */
public class ChaYuTabItem extends BaviewTabItem {

    public ChaYuTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }
}
