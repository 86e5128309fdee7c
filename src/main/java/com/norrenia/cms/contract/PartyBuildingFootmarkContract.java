/*
 * MVP contract with one request, a leader footmark detail by id, whose result or ApiException goes
 * back to the View.
 */
package com.norrenia.cms.contract;

import com.ds.http.exception.ApiException;
import com.norrenia.cms.entity.PartyFootmarkDetailsBean;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

/**
 * 党建：领导足迹。
 */
public interface PartyBuildingFootmarkContract {

    interface View extends BaseView {
        void getPartyFootmarkDetails(PartyFootmarkDetailsBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The id selects which footmark detail is loaded.
         */
        void getPartyFootmarkDetails(long id);
    }
}
