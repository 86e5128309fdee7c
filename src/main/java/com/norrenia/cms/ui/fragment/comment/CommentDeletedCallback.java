/*
 * Handles the outcome of a comment deletion for CommendPageFragment. Success marks the fragment as
 * changed and calls its onFinished, while failure prints the trace and shows the exception as a
 * toast.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class CommentDeletedCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    CommentDeletedCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final boolean b, final Object o) {
        // Set before onFinished so the flag is already true while that method runs.
        this.outer.isChange = true;
        this.outer.onFinished();
    }
    
    public void onFail(final ApiException ex) {
        ex.printStackTrace();
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
    }
}
