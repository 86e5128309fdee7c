/*
 * Reacts to a successful comment post in CommendPageFragment, or reports a failed one as a toast
 * built from the exception. A columnId of -1 means there is no column to look up, so the code goes
 * straight to the success path. Any other id is looked up through ColumnBasicListManager to read
 * its comment_mode. Mode 3 stops after the review notice.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

/**
 * Same flow as CommentPostedCallback: close the dialog, then either show the review notice or
 * refresh.
 */
class CommentPostedReloadCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    CommentPostedReloadCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }

    public void onSuccess(final boolean b, final Object o) {
        this.outer.newsDatailHelper.closeCommendDialog();
        // comment_mode 3: comment waits for review
        if (this.outer.columnId != -1L && ColumnBasicListManager.getInstance().findEntryById(this.outer.columnId).getComment_mode() == 3) {
            // Returning here leaves isChange false and skips the count update and the reload.
            ToastUtils.toastCommendWaitExmainFunction(this.outer.act);
            return;
        }
        this.outer.isChange = true;
        this.outer.upTopCommendUmnber();
        ToastUtils.toastMsgFunction(this.outer.context, "发表评论成功");
        // Always requests page 1, so earlier pages already loaded are fetched again from the
        // start.
        this.outer.getData(1);
    }

    public void onFail(final ApiException ex) {
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
        ex.printStackTrace();
    }
}
