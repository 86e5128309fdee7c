/*
 * Pairs a presenter that fetches one page of users for a given id with a view that receives the
 * UserModel list or a refresh call.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.serviceaccounts.net.response.UserModel;

import java.util.List;

public interface ThumbsUpContract {
    interface View extends BaseView {
        void getDataSucceed(List<UserModel> data);

        void notifyData();
    }

    interface Presenter extends BasePresenter<View> {

        void getData(int page, long id);
    }
}
