/*
 * Contract for an activity's ranking list: one Presenter request keyed by activityId with a params
 * map, answered by the same-named View callback or by onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.PaikeRankingListDataBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface PaikeActivityRankingContract {


    interface View extends BaseView {
        void getActivtiyRankingListData(PaikeRankingListDataBean entry);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The ranking arrives whole as one PaikeRankingListDataBean.
         */
        void getActivtiyRankingListData(long activityId, Map<String, Object> params);
    }
}
