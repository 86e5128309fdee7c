/*
 * Treats signup items exactly like links: each call goes to a fresh NavigationLink, which handles
 * the title, share data and url.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationSignup implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        NavigationLink navigationLink = new NavigationLink();
        navigationLink.navigation(context, data);
        
    }
}
