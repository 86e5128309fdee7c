/*
 * Flips CommendPageFragment's praise state on every success, whatever the arguments, then marks it
 * changed and updates the praise count. The failure toast is tied to the fragment's activity
 * rather than its stored context.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;

class CommentPraiseToggleCallback implements DataRequest.DataCallbackTag {
    final CommendPageFragment outer;

    CommentPraiseToggleCallback(final CommendPageFragment fragment) {
        this.outer = fragment;
    }
    
    public void onSuccess(final Object o, final boolean b, final Object o2) {
        this.outer.isChange = true;
        this.outer.isPraiseFlag = !this.outer.isPraiseFlag;
        // The flag is negated first, so the count update receives the new state, for example false
        // becoming true.
        this.outer.upTopPriseUmnber(this.outer.isPraiseFlag, true);
    }
    
    public void onFail(final ApiException ex) {
        ex.printStackTrace();
        ToastUtils.toastApiexceFunction(this.outer.getActivity(), ex);
    }
    
    @Override
    public void onSuccess(final boolean b, final Object o) {
    }
}
