/*
 * Contract for the index page, which loads four things separately: a list, entries, a banner and
 * config. Each Presenter request has a matching View callback, and all failures go to one onError.
 */
package com.norrenia.procamera.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.PaikeActBannerBean;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.ds.http.exception.ApiException;

import java.util.Map;

public interface PaikeIndexContract {

    interface View extends BaseView {
        void getPaikeListData(PaikeListDataBean entry);
        void getPaikeEntries(PaikeActEntrisBean entry);
        void getPaikeBanner(PaikeActBannerBean entry);
        void getPaikeConfig(PaiKeActivityConfigBean entry);
        void onError(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Only the list request takes parameters, and the other three take none.
         */
        void getPaikeListData(Map<String, Object> params);
        void getPaikeEntries();
        void getPaikeBanner();
        /**
         * The View receives this result through getPaikeConfig, spelled with a capital C.
         */
        void getPaikeconfig();
    }
}
