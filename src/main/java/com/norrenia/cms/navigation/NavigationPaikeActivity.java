/*
 * Opens the procamera router's PaiKe info page with the id read from the "paike_activity" field.
 * An item without a fields map opens nothing. The router receives only the context and that id.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationPaikeActivity implements INavigation {

    @Override
    public void navigation(Context context, INavigationData data) {
        if (data.getFieldsMap() != null) {
            long id = getLongInMap(data, "paike_activity");
            Bundle bundle = new Bundle();
            bundle.putLong("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM", id);
            RouteCenter.procameraRouter().navigationPaiKeInfo(context, id);

        }

    }

}
