/*
 * Handles a reply posted to another reply. It shows a success toast and reloads page 1, but leaves
 * the dialog, the change flag and the comment count alone. Its error toast takes its message from
 * the exception's string form.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.ToastUtils;

class ReplyToReplyPostedCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    ReplyToReplyPostedCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }

    public void onSuccess(final boolean b, final Object o) {
        ToastUtils.toastMsgFunction(this.outer.context, "发表评论成功");
        this.outer.getData(1);
    }

    public void onFail(final ApiException ex) {
        // The message is pulled out of the exception's toString text by JsonCreater rather than
        // handed to toastApiexceFunction.
        ToastUtils.toastMsgFunction(this.outer.context, JsonCreater.getErrorMsgFromApi(ex.toString()));
        ex.printStackTrace();
    }
}
