/*
 * Opens the detail screen for a CMS content item through the CMS router, skipping an id of zero.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.content.Context;

import com.norrenia.modulecommon.RouteCenter;

public class GoCmsUtils {

    public static void goCotentInfo(long contentId, Context context){
        if(contentId!=0){
            RouteCenter.cmsRouter().routeContentDetails(context, contentId);
        }
    }

}
