/*
 * Handles the result of posting a comment from CommendPageFragment. The comment dialog is closed
 * on every success. If the fragment has a column whose comment_mode is 3, only the review notice
 * is shown. Otherwise the fragment is marked changed, its comment count is updated, a success
 * toast appears and page 1 is fetched again.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class CommentPostedCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    CommentPostedCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final boolean b, final Object o) {
        this.outer.newsDatailHelper.closeCommendDialog();
        // comment_mode 3: comment waits for review
        if (this.outer.columnId != -1L && ColumnBasicListManager.getInstance().findEntryById(this.outer.columnId).getComment_mode() == 3) {
            // The early return skips the change flag, the count update and the reload, so a
            // comment still under review leaves the list as it was.
            ToastUtils.toastCommendWaitExmainFunction(this.outer.act);
            return;
        }
        this.outer.isChange = true;
        this.outer.upTopCommendUmnber();
        ToastUtils.toastMsgFunction(this.outer.context, "发表评论成功");
        // Reloads from page 1 rather than the current page.
        this.outer.getData(1);
    }
    
    public void onFail(final ApiException ex) {
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
        ex.printStackTrace();
    }
}
