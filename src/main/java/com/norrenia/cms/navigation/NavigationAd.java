/*
 * Handles taps on ad entries in cms lists. If the attached ad has a link URL, that URL is copied
 * onto the entry and the entry is opened through NavigationLink. The click is then reported to the
 * ad service with the CMS list style. An entry with no ads entry, or with no inner ad, returns
 * before anything is reported.
 */
package com.norrenia.cms.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulehub.ModuleContext;

public class NavigationAd  implements INavigation {

    @Override
    public void navigation(Context context, INavigationData entry) {
        // Expects a ContentCmsEntry; any other INavigationData type throws ClassCastException
        // here.
        ContentCmsEntry model = (ContentCmsEntry) entry;
        AdsEntry adsEntry = model.getAdsEntry();

        if (adsEntry == null || adsEntry.getAd() == null) {
            return;
        }

        if (!TextUtils.isEmpty(adsEntry.getAd().getLink_url())) {
            model.setUrl(adsEntry.getAd().getLink_url());
            NavigationLink externalNavigation = new NavigationLink();
            externalNavigation.navigation(context, entry);
        }

        // Runs whether or not a link URL was present, so every click on an ad that exists is
        // reported.
        ModuleContext.getInstance().getServiceInstanceByType(IAdService.class).onAdClick(adsEntry.getId(),adsEntry.getAd().getId(), RequestAdWareStyle.STYLE_CMS_LIST);
    }
}
