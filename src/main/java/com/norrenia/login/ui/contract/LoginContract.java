/*
 * Declares the MVP contract for the login screen. The Presenter takes requests to send a
 * verification code, log in by password, by phone code or through a third-party account, and
 * report a push device id. The View gets each result back as a success callback with data, or as a
 * failure callback carrying an ApiException.
 */
package com.norrenia.login.ui.contract;

import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.ds.http.exception.ApiException;

/**
 * 登录页契约：账号密码登录、短信验证码登录、第三方登录与推送设备上报。
 */
public interface LoginContract {

    interface Presenter extends BasePresenter<View> {

        void sendCode(String phone, int type);

        void login(String username, String password);

        void phoneLogin(String phone, String code);

        void thirdLogin(String type, String appKey, String accessToken, String openId);

        void submitDeviceId(String deviceId);
    }

    interface View extends BaseView {

        void sendCode(String result);

        void sendCodeFail(ApiException e);

        void loginSuccess(Account account);

        void loginFaild(ApiException e);

        void submitDeviceIdSuccess(Void v);

        void submitDeviceIdFaild(ApiException e);
    }
}
