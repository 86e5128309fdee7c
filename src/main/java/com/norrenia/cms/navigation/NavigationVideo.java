/*
 * Handles video items by delegating to NavigationArticle.navigation with true as its flag, so
 * video and article items share one routing path.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationVideo implements INavigation {
    @Override
    public void navigation(Context context, INavigationData navigationData) {
        NavigationArticle.navigation(context,true,navigationData);
    }
}
