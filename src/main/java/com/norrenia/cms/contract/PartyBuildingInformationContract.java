/*
 * MVP contract for the party-building information page. The Presenter loads the page detail, a
 * banner block and a list block. Each result goes to its own View callback, and failures go to
 * onError.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyInformationBlocksBean;
import com.norrenia.cms.entity.PartyInformationDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import java.util.Map;

/**
 * 党建：资讯页、其轮播与列表区块。
 */
public interface PartyBuildingInformationContract {

    interface View extends BaseView {
        void getPartyInformationDetails(PartyInformationDetailsBean data);
        void getPartyInformationBlocksBanner(PartyInformationBlocksBean data);
        void getPartyInformationBlocksList(PartyInformationBlocksBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getPartyInformationDetails(long id);
        /**
         * Banner and list are requested separately with the same id and map shape, so the two
         * blocks can load and fail on their own.
         */
        void getPartyInformationBlocksBanner(long id, Map<String, Object> map);
        void getPartyInformationBlocksList(long id, Map<String, Object> map);
    }
}
