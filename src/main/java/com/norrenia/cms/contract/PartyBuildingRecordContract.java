/*
 * MVP contract for a leader's monthly work records, loaded by id plus query map, with the result
 * or ApiException sent back to the View.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyRecordListDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import java.util.Map;

/**
 * 党建：领导的月度工作记录。
 */
public interface PartyBuildingRecordContract {

    interface View extends BaseView {
        void getPartyRecordListDetails(PartyRecordListDetailsBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * map holds the query values, such as the month or paging, sent with the request.
         */
        void getPartyRecordListDetails(long id, Map<String, Object> map);
    }
}
