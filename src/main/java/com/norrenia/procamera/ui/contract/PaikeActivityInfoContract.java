/*
 * Contract for an activity's detail page: the Presenter makes three requests keyed by activityId,
 * for the activity info, getActivtiyStaticInfo data and list data. Each answer comes back to the
 * View callback of the same name, and failures go to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.PaikeActInfoBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface PaikeActivityInfoContract {


    interface View extends BaseView {
        void getActivityInfo(ActivityInfoEntry entry);
        void getActivtiyStaticInfo(PaikeActInfoBean entry);
        void getActivtiyPaikeListData(PaikeListDataBean entry);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getActivityInfo(long activityId);
        /**
         * These two requests take a params map, while getActivityInfo takes only the id.
         */
        void getActivtiyStaticInfo(long activityId, Map<String, Object> params);
        void getActivtiyPaikeListData(long activityId, Map<String, Object> params);
    }
}
