/*
 * Contract for the user's own comments list, built on the core BasePresenter and BaseView rather
 * than the module's IBase types. The view methods share the presenter method names and receive
 * their results. Failures reach the view as an ApiException through onError.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface MyServiceCommentsContract {
    interface Presenter extends BasePresenter<View> {
        void getUserReply(Map<String, Object> params);
        void deleteSelfReply(long replyId);
    }
    interface View extends BaseView {

        void getUserReply(UserReplyBaseBean result);

        void onError(ApiException e);

        void deleteSelfReply(Boolean result);
    }
}
