/*
 * Contract for listing the user's own comments and deleting one. Both results return to same-named
 * View callbacks, and failures go to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface MyPaikeCommentsContract {

    interface View extends BaseView {
        void getMyComments(MyCommentsBaseBean bean);
        void deleteComment(String message);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getMyComments(Map<String, Object> params);
        /**
         * The argument order is passportId then commentId, the reverse of deleteComment(commentId,
         * userId) in the other comment contracts.
         */
        void deleteComment(long passportId, long commentId);
    }
}
