/*
 * Reuses BaviewTabItem's four default tabs and their fragments unchanged; it only forwards the
 * fragment manager and navigation view.
 */
package com.norrenia.home.ui.activity.tabitem;

import androidx.fragment.app.FragmentManager;

import com.norrenia.core.widget.home.MainTabNavigationView;

/**
 * BANNA(西双版纳)版本：用默认的底部导航。
 */
public class BanNaTabItem extends BaviewTabItem {

    public BanNaTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }
}
