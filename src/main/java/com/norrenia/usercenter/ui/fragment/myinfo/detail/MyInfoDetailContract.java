/*
 * Declares the MVP contract for the personal-detail screen. The presenter loads and saves the
 * profile and the settings model, logs out, and removes the account. The view receives the user,
 * its third-party bindings, the settings, removal success and a request to close.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.detail;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.api.requestbody.ChangeUserInfoRequest;
import com.norrenia.usercenter.entity.UserSettingModel;

import java.util.List;

/**
 * 个人详情
 */
public interface MyInfoDetailContract {

    interface Presenter extends BasePresenter<View> {
        void getUserInfo();

        void getUserSetting();

        void changeUserInfo(ChangeUserInfoRequest userInfoRequest);

        void loginOut();

        void removeUser();

        void setUserSetting(UserSettingModel userSetting);
    }

    interface View extends BaseView {
        void setUserInfo(Account.UserBean model);

        void setThirdInfo(List<Account.AuthorThrid> model);

        void removeUserSucceed();

        void getUserSettingSucceed(UserSettingModel userSetting);

        void finishView();
    }

}
