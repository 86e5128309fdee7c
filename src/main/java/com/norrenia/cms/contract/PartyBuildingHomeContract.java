/*
 * MVP contract with one request, a party column detail by id, whose result or ApiException goes
 * back to the View.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyColumnDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

/**
 * 党建首页：栏目的领导。
 */
public interface PartyBuildingHomeContract {

    interface View extends BaseView {
        void getPartyColumnDetails(PartyColumnDetailsBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The id selects the column whose detail is loaded.
         */
        void getPartyColumnDetails(long id);
    }
}
