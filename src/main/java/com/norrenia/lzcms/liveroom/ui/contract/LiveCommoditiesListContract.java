/*
 * Declares one token-and-channel request for a channel's commodities, answered by the view with an
 * ArrayList of CommodityModel through the method of the same name, or with an error code and
 * ApiException through onError.
 */
package com.norrenia.lzcms.liveroom.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;

public interface LiveCommoditiesListContract {

    interface Presenter extends BasePresenter<View> {
        void getCommoditiesListData(String token,long channelId);

    }

    interface View extends BaseView {
        void getCommoditiesListData(ArrayList<CommodityModel> commodityModelArrayList);

        void onError(int errorCode, ApiException e);
    }
}
