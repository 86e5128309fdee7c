/*
 * Refreshes the comment list once its data request succeeds: the activity's page is reset to 1 and
 * the presenter is asked for that first page for the current content. On failure the error is
 * logged and shown as a toast.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class CmsDetailCommentsReloadCallback implements DataRequest.DataCallback{
    final CmsDetailActivity detailActivity;

    CmsDetailCommentsReloadCallback(CmsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onSuccess(boolean hasMore, Object result) {
        detailActivity.page = 1;
        detailActivity.presenter.getCommendData(detailActivity.cmsId,detailActivity.page);
    }

    @Override
    public void onFail(ApiException e) {
        e.printStackTrace();
        ToastUtils.toastApiexceFunction(detailActivity, e);
    }
}
