/*
 * Treats chain entries as links: each entry is handed unchanged to a new NavigationLink.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationChain implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        NavigationLink externalNavigation = new NavigationLink();
        externalNavigation.navigation(context, entry);

    }
}
