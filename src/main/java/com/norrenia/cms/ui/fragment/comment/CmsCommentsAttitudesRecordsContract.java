/*
 * Declares both sides of the reaction-list screen. The View receives the user list, follow replies
 * and errors; the Presenter loads the list with a query map and sends follow requests.
 */
package com.norrenia.cms.ui.fragment.comment;

import com.norrenia.cms.entity.AttitudesRecordBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.ds.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;

public interface CmsCommentsAttitudesRecordsContract {

    interface View extends BaseView{
        void onError(ApiException apiException);
        void getCommentsAttitudesRecordList(List<AttitudesRecordBean> beanList);
        /**
         * type is the same follow code that was given to Presenter.getFollows, passed back with
         * the server's reply.
         */
        void getFollows(String json,int type);
    }

    interface Presenter extends BasePresenter<View>{
        void getCommentsAttitudesRecordList(long comment_id,  long id,HashMap<String,Object>hmaps);
        void getFollows(long user_id,int type);
    }

}
