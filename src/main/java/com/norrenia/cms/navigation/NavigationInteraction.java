/*
 * Turns an interaction entry into a web link: its id is appended to the mobile web base URL, and
 * the entry is opened through NavigationLink.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationInteraction implements INavigation {
    @Override
    public void navigation(Context context, INavigationData entry) {

        // The entry is changed in place, so the url stays set after this call. Example: id 42
        // gives the mobile web URL followed by "/cms/content/42".
        entry.setUrl(appendUrl(entry.getId()));
        NavigationLink externalNavigation = new NavigationLink();
        externalNavigation.navigation(context, entry);
    }

    private String appendUrl(long interactionId){
        return AppApiManager.getInstance().getMobileWebUrl() + "/cms/content/"+ interactionId;
    }
}
