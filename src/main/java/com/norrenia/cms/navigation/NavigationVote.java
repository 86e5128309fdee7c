/*
 * Routes vote items through a new NavigationLink, so a vote opens exactly as a link item with the
 * same data would.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationVote implements INavigation {
    @Override
    public void navigation(Context context, INavigationData navigationData) {
        new NavigationLink().navigation(context, navigationData);
    }

}
