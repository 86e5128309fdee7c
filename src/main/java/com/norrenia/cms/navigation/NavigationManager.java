/*
 * Sends a navigation item to the handler registered for its type string. classNameMap, filled once
 * in the static block, maps each type to a handler class name. The first time a type is used, its
 * class is loaded by reflection, built with its no-argument constructor and cached in
 * navigationMap, so later items of that type reuse the same instance. After the handler runs, CMS
 * entries are also saved to browse history. Handlers may call back in here with a changed type, as
 * NavigationQuickEntry does.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.cms.database.CmsBrowseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.HashMap;

public class NavigationManager {
    private static final String TAG = "NavigationManager";
    /**
     * A cache filled on demand and keyed by type, not by class, so types that share a class, such
     * as "link" and "qa", each get their own instance.
     */
    private static HashMap<String, INavigation> navigationMap = new HashMap<>();
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        // Each value is a class name string. The class must be an INavigation with a public
        // no-argument constructor, or the reflective creation below fails.
        classNameMap.put("default", NavigationArticle.class.getName());
        classNameMap.put("audio", NavigationAudio.class.getName());
        classNameMap.put("video", NavigationVideo.class.getName());
        classNameMap.put("banner", NavigationBanner.class.getName());
        classNameMap.put("column", NavigationColumn.class.getName());
        classNameMap.put("special", NavigationSpecial.class.getName());
        classNameMap.put("community", NavigationCommunity.class.getName());
        classNameMap.put("pictureset", NavigationPictureSet.class.getName());
        classNameMap.put("contribute", NavigationContribute.class.getName());
        classNameMap.put("host", NavigationHost.class.getName());
        classNameMap.put("link", NavigationLink.class.getName());
        classNameMap.put("live", NavigationLive.class.getName());
        classNameMap.put("live_activity", NavigationLiveActivity.class.getName());
        classNameMap.put("lottery", NavigationLottery.class.getName());
        classNameMap.put("news", NavigationNews.class.getName());
        classNameMap.put("paike", NavigationPaikeActivity.class.getName());
        classNameMap.put("questionnaire", NavigationQuestionnaire.class.getName());
        classNameMap.put("quick-entry", NavigationQuickEntry.class.getName());
        classNameMap.put("shop", NavigationShop.class.getName());
        classNameMap.put("show", NavigationShow.class.getName());
        classNameMap.put("sign", NavigationSign.class.getName());
        classNameMap.put("signup", NavigationSignup.class.getName());
        classNameMap.put("vote", NavigationVote.class.getName());
        classNameMap.put("chain", NavigationChain.class.getName());
        classNameMap.put("ad", NavigationAd.class.getName());   //广告
        classNameMap.put("third", NavigationThirdApp.class.getName());  //三方
        classNameMap.put("applets", NavigationApplets.class.getName());//小程序
        classNameMap.put("interaction", NavigationInteraction.class.getName());
        classNameMap.put("qa", NavigationLink.class.getName());
        classNameMap.put("ltdj", NavigationPartyBuilding.class.getName());//联通党建
        classNameMap.put("lt_volunteer", NavigationPartyBuilding.class.getName());  //联通志愿
        classNameMap.put("media_matrix", NavigationMediaMatrix.class.getName());
        classNameMap.put("wx_official_account", NavigationWxOffical.class.getName());
    }

    public static void navigation(Context context, INavigationData data) {
        if (data == null) {
            Log.e(TAG, "navigation: navigationData is null");
            return;
        }
        // A type found in neither map, including a null type, ends in the invalid-type log and no
        // navigation.
        INavigation iNavigation = navigationMap.get(data.getType());
        if (iNavigation == null) {
            String className = classNameMap.get(data.getType());
            if (!TextUtils.isEmpty(className)) {
                try {
                    Class navigationClass = Class.forName(className);
                    iNavigation = (INavigation) navigationClass.newInstance();
                    navigationMap.put(data.getType(), iNavigation);
                } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "navigation type is invalid : " + data.getType());
            }
        }
        if (iNavigation != null) {
            iNavigation.navigation(context, data);
            // History is saved as soon as the handler returns, even if async work the handler
            // started has not finished. Other INavigationData kinds are not saved.
            if (data instanceof ContentCmsEntry) {
                CmsBrowseManager.save((ContentCmsEntry) data);
            }
        }
    }
}
