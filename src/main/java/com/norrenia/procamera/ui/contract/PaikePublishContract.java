/*
 * Contract for publishing to an activity: the Presenter fetches all activities, the fields of one
 * activity and an activity's info. Each request is answered by the same-named View callback, and
 * failures go to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.ActFieldsBean;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.ActivityModel;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public interface PaikePublishContract {


    interface View extends BaseView {
        void getAllActivitys(ArrayList<ActivityModel> entry);
        void getActivtiyFields(List<ActFieldsBean> entry);
        void getActivityInfo(ActivityInfoEntry entry);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getAllActivitys();
        /**
         * Takes the activity's id, and the result arrives as a List of ActFieldsBean.
         */
        void getActivtiyFields(long id);
        void getActivityInfo(long activityId);
    }
}
