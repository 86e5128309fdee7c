/*
 * Builds its page URL from the AppApiManager mobile web base plus "/user/level", writing the full
 * URL to the log on each call before returning it.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import android.util.Log;

import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

/**
 *
 * 我的等级
 */
public class LevelWebFragment extends VoteWebFragment {
    @Override
    protected String getWebUrl() {
        String url =  AppApiManager.getInstance().getMobileWebUrl() + "/user/level";
        Log.e("TAG","web url == "+url);
        return url;
    }
}
