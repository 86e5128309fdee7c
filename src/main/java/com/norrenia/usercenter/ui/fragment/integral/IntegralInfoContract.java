/*
 * Defines the screen contract for paged trade records: the presenter fetches one page by number
 * and size, and the view gets either that page's list or an error.
 */
package com.norrenia.usercenter.ui.fragment.integral;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.usercenter.entity.IntegralInfoListBean;

public interface IntegralInfoContract {

    interface View extends BaseView {
        /**
         * isRefresh tells the view whether the page replaces the current rows or is appended to
         * them.
         */
        void getTradeRecordsSuccess(IntegralInfoListBean data, boolean isRefresh);

        void getTradeRecordsError();
    }

    interface Presenter extends BasePresenter<IntegralInfoContract.View> {
        void getTradeRecords(int page,int size);
    }
}
