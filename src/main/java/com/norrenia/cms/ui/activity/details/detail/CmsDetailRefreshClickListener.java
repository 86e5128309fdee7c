/*
 * Reloads the detail page from the share popup's refresh button. It ends the current web view's
 * lifecycle, asks the presenter for the detail again using the activity's isVideo flag and id, and
 * fetches the collect state again only for a logged-in user.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;

class CmsDetailRefreshClickListener implements BlackNumSharePopupWindow.OnRefreshClickListenter{
    final CmsDetailActivity detailActivity;

    CmsDetailRefreshClickListener(CmsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onRefreshClick() {
        detailActivity.mAgentWeb.getWebLifeCycle().onDestroy();
        detailActivity.presenter.getDetailData(detailActivity.isVideo,detailActivity.cmsId);
        if (AppUserManager.getInstance().isLogin()){
            detailActivity.presenter.getCollectState(detailActivity.cmsId);
        }
    }
}
