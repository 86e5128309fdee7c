/*
 * Reuses BaviewTabItem's four default tabs and their fragments unchanged; it only passes the
 * fragment manager and navigation view up.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.MainTabNavigationView;

/**
 * TIANQUAN(天全)版本：用默认的底部导航。
 */
public class TianQuanTabItem extends BaviewTabItem {

    public TianQuanTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }
}
