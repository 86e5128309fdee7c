/*
 * Handles the result of posting a comment from CmsVideoActivity. On success it resets the comment
 * page offset to 1, reloads that first page and hides the bottom comment count. On failure it
 * prints the stack trace and shows the API error as a toast.
 */
package com.norrenia.cms.ui.activity.details;

import android.view.View;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class VideoCommentPostedCallback implements DataRequest.DataCallback {
        final CmsVideoActivity cmsActivity;

        VideoCommentPostedCallback(CmsVideoActivity cmsActivity) {
            this.cmsActivity = cmsActivity;
        }

        @Override
        public void onSuccess(boolean fromCache, Object data) {
            cmsActivity.pageoffset = 1;
            cmsActivity.getCommendData(cmsActivity.pageoffset);
            cmsActivity.bottomcommendNum.setVisibility(View.GONE);
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            ToastUtils.toastApiexceFunction(cmsActivity.context, e);
        }

    }
