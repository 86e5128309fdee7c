/*
 * Defines the profile screen contract: the presenter loads the current user's details, and the
 * view receives them as an account user bean.
 */
package com.norrenia.usercenter.ui.fragment.mine;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.usercenter.model.Account;

public interface MineContract {

    interface View extends BaseView {
        void setUserInfo(Account.UserBean userBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo();
    }
}
