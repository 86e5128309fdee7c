package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.cms.api.ContentCmsApi;

/**
 * Task that uploads the share record using the application context.
 */
class CmsDetailActivityClosure5 implements Runnable {
    final CmsDetailActivity detailActivity;

    CmsDetailActivityClosure5(CmsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void run() {
        ContentCmsApi.uploadShareNewsTask(detailActivity.getApplicationContext());
    }
}
