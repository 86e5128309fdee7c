/*
 * Opens an article detail screen for an entry's id and chooses the activity by the running app
 * build. The LIANGSHAN build uses one activity, LUZHOU and WENSHAN share another, and every other
 * build gets NewCmsDetailsActivity.
 */
package com.norrenia.cms.navigation;

import android.content.Context;

import com.norrenia.cms.ui.activity.details.detail.CmsDetailActivity;
import com.norrenia.cms.ui.activity.details.detail.LiangShanCmsDetailActivity;
import com.norrenia.cms.ui.activity.details.detail.NewCmsDetailsActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

public class NavigationArticle  implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        // The instance route always passes isLive as false; the static overload lets callers open
        // the same screens in live mode.
        navigation(context , false , entry);
    }
    public static void navigation(Context context, boolean isLive , INavigationData entry){
        // Only the entry's id is passed on to the detail activity.
        long innerId = entry.getId();
        // getBuildApk is read up to three times, and the first matching branch wins.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN ) {
            LiangShanCmsDetailActivity.startAct(context, isLive, innerId);
        } else if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.WENSHAN ){
            CmsDetailActivity.startAct(context, isLive, innerId);
        }else{
            NewCmsDetailsActivity.startAct(context, isLive, innerId);
        }
    }
}
