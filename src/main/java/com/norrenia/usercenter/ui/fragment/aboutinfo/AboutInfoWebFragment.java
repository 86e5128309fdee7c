/*
 * Points the shared web fragment at the mobile web base URL plus "/user/about", the page opened
 * for the feature introduction.
 */
package com.norrenia.usercenter.ui.fragment.aboutinfo;

import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

public class AboutInfoWebFragment extends VoteWebFragment {
    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl()+"/user/about";
    }
}
