/*
 * Opens a list screen hosted by the white-top-bar activity router for the appid carried by a
 * navigation item. navigation stores the context in a field, reads appid from the fields map and
 * calls goDetails, which passes the appid on in a Bundle. A missing map or an empty appid is only
 * logged, and nothing opens.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.cms.ui.fragment.wechat.WechatOfficeLatexListInfoFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationWxOffical implements INavigation {

    /**
     * navigation assigns this before it calls goDetails, so goDetails depends on navigation
     * running first. The field keeps the last context passed in.
     */
    private Context context;

    @Override
    public void navigation(Context context, INavigationData navigationData) {
        this.context=context;
        if (navigationData.getFieldsMap() != null) {
            String appid = (String) navigationData.getFieldsMap().get("appid");
            if (!TextUtils.isEmpty(appid)) {
                goDetails(navigationData.getTitle(),appid);
            } else {
                // An empty or missing appid logs the item type together with the whole fields map.
                Log.e("INavigation", navigationData.getType() + " error : " + navigationData.getFieldsMap().toString());
            }
        } else {
            Log.e("INavigation", navigationData.getType() + ": fieldsMap is null");
        }
    }

    private void goDetails(String title,String appid){
        Bundle bundle=new Bundle();
        // The bundle key is "appId" with a capital I, while the incoming field is read as "appid".
        bundle.putString("appId",appid);
        // The router receives the fragment's class name. The item title becomes the bar title, and
        // an empty string fills the fourth argument.
        WhiteTopBarActRouter.routeAct(context, WechatOfficeLatexListInfoFragment.class.getName(), title, "",bundle);
    }
}
