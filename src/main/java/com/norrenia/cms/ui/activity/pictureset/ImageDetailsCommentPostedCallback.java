/*
 * Reports the result of posting a comment from the image details screen. On success it shows a
 * short toast, dismisses the activity's popup window and passes false with the reply input to
 * UtilHelp.onFocusChange. On failure it shows a toast and prints the stack trace.
 */
package com.norrenia.cms.ui.activity.pictureset;

import android.widget.Toast;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.UtilHelp;

class ImageDetailsCommentPostedCallback implements DataRequest.DataCallback {
    final ActNewsImageDetails activity;

    ImageDetailsCommentPostedCallback(ActNewsImageDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isAppend, Object data) {
        Toast.makeText(this.activity, "发表评论成功", Toast.LENGTH_SHORT).show();
        this.activity.mMorePopupWindow.dismiss();
        UtilHelp.onFocusChange(false, this.activity.mReplyContent);
    }

    @Override
    public void onFail(ApiException e) {
        // The popup is not dismissed on failure, so it stays open.
        Toast.makeText(this.activity, "发表评论失败", Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }
}
