/*
 * Routes audio entries to the same detail screens as articles by delegating to NavigationArticle,
 * which passes isLive as false.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationAudio implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        NavigationArticle externalNavigation =  new NavigationArticle();
        externalNavigation.navigation(context , entry);
    }
}
