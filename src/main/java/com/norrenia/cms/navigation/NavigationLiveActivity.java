/*
 * Opens the live service page that the live room router returns, under the item's title. If the
 * router returns no fragment, nothing happens. Otherwise only the fragment's class name and its
 * arguments are handed to WhiteTopBarActRouter.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationLiveActivity implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        Fragment fragment = RouteCenter.liveRoomRouter().getLiveServiceFragment(false, "");
        if (fragment != null) {
            WhiteTopBarActRouter.routeAct(context, fragment.getClass().getName(), data.getTitle(), "", fragment.getArguments());
        }
    }

}
