/*
 * Sends the user to the e-shop through the shopping router with the item's title; no other item
 * data is used.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationShop implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        RouteCenter.shoppingRouter().routeEshop(context, data.getTitle());
    }
}
