/*
 * Points a CanGoBackWebFragment at the AppApiManager mobile web base followed by "/user/task",
 * building the string again on each getWebUrl call.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import com.norrenia.core.common_components.web.CanGoBackWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;

/**
 *
 * 我的任务
 */
public class MyDailyTaskWebFragment extends CanGoBackWebFragment {
    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/user/task";
    }
}
