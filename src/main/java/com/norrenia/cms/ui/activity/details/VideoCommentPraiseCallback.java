/*
 * Handles the result of praising or cancelling a praise on a comment in CmsVideoActivity; the
 * cancelled flag, set at construction, picks the toast text. Only the tagged onSuccess acts, and
 * the untagged one does nothing.
 */
package com.norrenia.cms.ui.activity.details;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class VideoCommentPraiseCallback implements DataRequest.DataCallbackTag {
        final CmsVideoActivity cmsActivity;
        final boolean cancelled;

        VideoCommentPraiseCallback(CmsVideoActivity cmsActivity, boolean cancelled) {
            this.cmsActivity = cmsActivity;
            this.cancelled = cancelled;
        }

        @Override
        public void onSuccess(Object requestTag, boolean fromCache, Object result) {
            // The result is cast to boolean, so it must be a non-null Boolean. A false result
            // shows nothing and skips the reload, while true reloads the current comment page.
            boolean praiseResponse = (boolean) result;
            if (praiseResponse) {
                if (cancelled) {
                    ToastUtils.toastMsgFunction(cmsActivity.context, "取消点赞");
                } else {
                    ToastUtils.toastMsgFunction(cmsActivity.context, "点赞成功");
                }
                cmsActivity.getCommendData(cmsActivity.pageoffset);
            }

        }

        @Override
        public void onSuccess(boolean fromCache, Object data) {
        }


        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            ToastUtils.toastApiexceFunction(cmsActivity.context, e);
        }

    }
