/*
 * Opens the service-account area for community entries. A nonzero column id from "column_id", or
 * failing that from "relate_theme_key", opens that column's content list. Otherwise the
 * service-account main page opens.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.util.Log;

import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationCommunity  implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {

        if (entry.getFieldsMap() != null) {
            long columnId = getLongInMap(entry , "column_id");
            String machine = "";
            if(columnId == 0){
                columnId = getLongInMap(entry , "relate_theme_key");
                if(columnId == 0){
                    machine = (String) entry.getFieldsMap().get("relate_theme_key");
                }
            }

            // Example: when "column_id" and "relate_theme_key" both give 0, the main page opens.
            if (columnId == 0) {
                RouteCenter.serviceAccountRouter().routeServiceMain(context);
            } else {
                RouteCenter.serviceAccountRouter().navigationContentListActivity(context , columnId);
            }
        } else {
            // Without a fields map, only a log line is written and nothing opens.
            Log.e("INavigation", entry.getType() + ": fieldsMap is null");
        }
    }

}
