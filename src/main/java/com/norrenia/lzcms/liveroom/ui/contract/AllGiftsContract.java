/*
 * Declares one parameterless request for the full gift list, answered by the view's getAllGifts
 * with GiftModel items or by onError, which carries no error code here.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.GiftModel;
import com.ds.http.exception.ApiException;

import java.util.List;

public interface AllGiftsContract {

    interface Presenter extends BasePresenter<View> {
        void getAllGifts();
    }

    interface View extends BaseView {
        void getAllGifts(List<GiftModel> giftModelList);
        void onError(ApiException e);
    }
}
