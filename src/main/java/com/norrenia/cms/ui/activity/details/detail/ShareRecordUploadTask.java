/*
 * Runnable that passes the activity's application context to ContentCmsApi.uploadShareNewsTask
 * when it runs.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.cms.api.ContentCmsApi;

class ShareRecordUploadTask implements Runnable {
    final CmsDetailActivity detailActivity;

    ShareRecordUploadTask(CmsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void run() {
        ContentCmsApi.uploadShareNewsTask(detailActivity.getApplicationContext());
    }
}
