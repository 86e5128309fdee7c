/*
 * Responds to a deleted reply by marking CommendPageFragment as changed and reloading its list
 * from the first page. Failures print the trace and show a toast.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class ReplyDeletedCallback implements DataRequest.DataCallback {
    final CommendPageFragment outer;

    ReplyDeletedCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final boolean b, final Object o) {
        this.outer.isChange = true;
        // Resetting the stored page keeps it in step with the reload. A fragment on page 3 goes
        // back to 1, so later paging continues from page 2.
        this.outer.pageCount = 1;
        this.outer.getData(this.outer.pageCount);
    }
    
    public void onFail(final ApiException ex) {
        ex.printStackTrace();
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
    }
}
