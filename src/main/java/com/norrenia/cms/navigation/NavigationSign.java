/*
 * Calls navigationQianDao on the IUserCenterService looked up from ModuleContext, passing the
 * context and the item's title; no other item data is used.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

public class NavigationSign implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).navigationQianDao(context,data.getTitle());
    }
}
