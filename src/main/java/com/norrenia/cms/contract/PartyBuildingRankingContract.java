/*
 * MVP contract for two rankings, total and today, each loaded by id plus query map into a list of
 * PartyRankDetailsBean, with failures sent to onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyRankDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import java.util.List;
import java.util.Map;

/**
 * 党建：总榜与今日榜。
 */
public interface PartyBuildingRankingContract {

    interface View extends BaseView {
        void getPartyTotalRankListDetails(List<PartyRankDetailsBean> data);
        void getPartyTodayRankListDetails(List<PartyRankDetailsBean> data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Both requests take the same arguments; only the ranking asked for and the View callback
         * differ.
         */
        void getPartyTotalRankListDetails(long id, Map<String, Object> map);
        void getPartyTodayRankListDetails(long id, Map<String, Object> map);
    }
}
