/*
 * Opens a special topic as a link page once its url has been set from the share base and the item
 * id.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationSpecial implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        // This writes into the caller's data object. Because the id is appended, the url is never
        // empty (id 7 gives the share base followed by "7"), so NavigationLink opens it without a
        // lookup.
        data.setUrl(AppApiManager.getInstance().getContentShareUrl() + data.getId());
        NavigationLink navigationLink = new NavigationLink();
        navigationLink.navigation(context, data);
    }
}
