/*
 * MVP contract for the user's own comments: a paged list and deletion, with failures reported to
 * onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import java.util.Map;

/**
 * 我的评论：分页取、删除。
 */
public interface MyCmsCommentsContract {

    interface View extends BaseView {
        void getMyComments(MyCommentsBaseBean data);
        void deleteMyComments(String result);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * map holds the query values for the request, for example paging.
         */
        void getMyComments(Map<String, Object> map);
        /**
         * id names the comment to delete; the View gets the server's reply as a string.
         */
        void deleteMyComments(long id);
    }
}
