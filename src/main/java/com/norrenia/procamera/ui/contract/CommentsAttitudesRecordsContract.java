/*
 * Pairs a View that receives a list of attitude records and follow results with a Presenter that
 * requests them, and both requests report failures through the shared onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.AttitudesRecordBean;
import com.ds.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;

public interface CommentsAttitudesRecordsContract {

    interface View extends BaseView {
        void getCommentsAttitudesRecordList(List<AttitudesRecordBean> list);
        void getFollows(String followIds, int type);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Paging is given as pageSize and offset next to a separate params map.
         */
        void getCommentsAttitudesRecordList(long pageSize, long offset, HashMap<String, Object> params);
        /**
         * The int type also appears on the View's getFollows callback, beside the follow ids
         * String.
         */
        void getFollows(long fromId, int type);
    }
}
