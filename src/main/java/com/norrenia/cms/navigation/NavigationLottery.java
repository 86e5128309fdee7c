/*
 * Treats lottery items exactly like links: each call goes to a fresh NavigationLink, so its title,
 * share and url handling apply.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationLottery implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        NavigationLink navigationLink = new NavigationLink();
        navigationLink.navigation(context, data);
    }
}
