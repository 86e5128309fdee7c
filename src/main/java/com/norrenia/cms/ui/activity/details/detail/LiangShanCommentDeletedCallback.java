/*
 * Once the request it answers succeeds, resets the LiangShan detail activity's page to 1 and
 * reloads that first page of comments through the activity's presenter. On failure it logs the
 * error and shows it as a toast.
 */
package com.norrenia.cms.ui.activity.details.detail;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class LiangShanCommentDeletedCallback implements DataRequest.DataCallback{
    final LiangShanCmsDetailActivity detailActivity;

    LiangShanCommentDeletedCallback(LiangShanCmsDetailActivity detailActivity) {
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
