/*
 * Contract for lists of entries: the Presenter loads one list without a user id, or another for a
 * given userId. Each result comes back to its own View callback, and failures go to onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface PersonalPaikeContract {

    interface View extends BaseView {
        void getUserPaikeListData(PaikeListDataBean data);
        void getOthersPaikeListData(PaikeListDataBean data);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserPaikeListData(Map<String, Object> params);
        /**
         * Both lists arrive as PaikeListDataBean, so only the callback used tells them apart.
         */
        void getOthersPaikeListData(long userId, Map<String, Object> params);
    }
}
