/*
 * Handles a posted reply in CommendPageFragment. The dialog is closed, and when a column is set a
 * toast shows either the review notice (comment_mode 3) or a success message. In every case it
 * then marks the fragment changed, updates the comment count, posts an "action_comments_refresh"
 * event on RxBus for other subscribers, and reloads page 1.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.ToastUtils;

class CommentReplyPostedCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    CommentReplyPostedCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final boolean b, final Object o) {
        this.outer.newsDatailHelper.closeCommendDialog();
        // With columnId -1 no toast of either kind is shown, but the steps after this block still
        // run.
        if (this.outer.columnId != -1L) {
            // comment_mode 3: comment waits for review
            if (ColumnBasicListManager.getInstance().findEntryById(this.outer.columnId).getComment_mode() == 3) {
                // Unlike the plain comment callbacks there is no return here, so review mode still
                // updates the count, fires the refresh event and reloads.
                ToastUtils.toastCommendWaitExmainFunction(this.outer.act);
            }
            else {
                LSUtils.toastMsgFunction(this.outer.context, "发表评论成功");
            }
        }
        this.outer.isChange = true;
        this.outer.upTopCommendUmnber();
        // The event goes out before the local reload, so listeners elsewhere are notified even if
        // that reload fails.
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        this.outer.getData(1);
    }
    
    public void onFail(final ApiException ex) {
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
        ex.printStackTrace();
    }
}
