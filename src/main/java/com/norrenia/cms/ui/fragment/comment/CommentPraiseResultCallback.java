/*
 * Receives the praise request result for CommendPageFragment and flips the fragment's praise state
 * only when the third argument is true. The visible praise count is then updated through
 * upTopPriseUmnber, and failures are shown as a toast.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class CommentPraiseResultCallback implements DataRequest.DataCallbackTag {
    final CommendPageFragment outer;

    CommentPraiseResultCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final Object o, final boolean b, final Object o2) {
        // Unboxing the Object throws if it is null or not a Boolean, and a false value leaves
        // every flag untouched.
        if ((boolean)o2) {
            this.outer.isChange = true;
            this.outer.isPraiseFlag = !this.outer.isPraiseFlag;
            this.outer.upTopPriseUmnber(this.outer.isPraiseFlag, true);
        }
    }
    
    public void onFail(final ApiException ex) {
        ex.printStackTrace();
        ToastUtils.toastApiexceFunction(this.outer.context, ex);
    }
    
    /**
     * This overload does nothing; all handling happens in the three-argument version.
     */
    @Override
    public void onSuccess(final boolean b, final Object o) {
    }
}
