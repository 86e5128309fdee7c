/*
 * Presenter behind the login screen. Each public method builds a parameter map, sends it through
 * the LoginApiHelper login API with Transformer.switchSchedulers, and reports the outcome to the
 * view in mView. The three login paths (password, phone code and third-party) share one success
 * handling. They attach the LoginParams kept in the loginParams field to the returned Account,
 * make it AppUserManager's current account, then call loginSuccess. Sending a verification code
 * and registering a device id only forward the result or error to the view.
 */
package com.norrenia.login.ui.presenter;

import android.text.TextUtils;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SecretUtils;
import com.norrenia.login.api.LoginApiHelper;
import com.norrenia.login.ui.contract.LoginContract;
import com.norrenia.modulecommon.login.model.LoginParams;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Written at the start of each login method and read inside the success callbacks when the
     * response arrives. The callbacks keep no copy of their own, so they see whatever the latest
     * login call stored.
     */
    private LoginParams loginParams;

    @Override
    public void sendCode(String phone, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", phone);
        params.put("type", type);
        LoginApiHelper.getLoginApi().sendCode(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.sendCode(s);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The base observer's onError runs before the view is told; every observer
                        // in this class keeps that order.
                        super.onError(ex);
                        mView.sendCodeFail(ex);
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Every observer in this class returns true here; the view's failure
                        // callbacks receive the ApiException itself.
                        return true;
                    }
                });
    }


    @Override
    public void login(String username, String password) {
        // The plain password goes into loginParams, while only the encrypted form is sent in the
        // request body.
        loginParams = createLoginParams(username, password);
        String secretPassword = encryptPassword(password);
        // A null or empty result (encryptPassword returns null on any Throwable) builds an
        // ApiException and only prints its stack trace. Execution continues, and the map below
        // still receives secretPassword.
        if (TextUtils.isEmpty(secretPassword)) {
            try {
                throw com.norrenia.core.exception.ApiException.error("加密失败！");
            } catch (com.norrenia.core.exception.ApiException e) {
                e.printStackTrace();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", secretPassword);
        params.put("remember_login", true);
        LoginApiHelper.getLoginApi().login("", params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Account>() {
                    @Override
                    protected void onSuccess(Account account) {
                        // The account reaches AppUserManager with loginInfo already set, so the
                        // stored account carries the credentials and their loginType (1001 here
                        // and for phone login, 1002 for third-party).
                        account.loginInfo = loginParams;
                        AppUserManager.getInstance().setCurrentAccount(account);
                        mView.loginSuccess(account);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.loginFaild(ex);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void phoneLogin(String phone, String code) {
        // The phone number and code go into the userName and password slots of the same 1001-type
        // params used for password login.
        loginParams = createLoginParams(phone, code);
        Map<String, Object> params = new HashMap<>();
        params.put("phone_number", phone);
        params.put("verification_code", code);
        params.put("remember_login", true);
        LoginApiHelper.getLoginApi().phoneLogin("", params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Account>() {
                    @Override
                    protected void onSuccess(Account account) {
                        account.loginInfo = loginParams;
                        AppUserManager.getInstance().setCurrentAccount(account);
                        mView.loginSuccess(account);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.loginFaild(ex);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void thirdLogin(String type, String appKey, String accessToken, String openId) {
        loginParams = createLoginParams(type, appKey, accessToken, openId);
        Map<String, Object> params = new HashMap<>();
        // A raw Observable is used, so the compiler does not check that the stream matches the
        // Account observer below.
        Observable observable = null;
        try {
            // Only type picks the endpoint. "qq" sends the token as access_token to qq-login,
            // "weixin" sends it as code to wechat-login, and any other value, null included, goes
            // to weibo-login as access_token. appKey and openId are not sent; they only reach
            // loginParams.
            if ("qq".equals(type)) {
                params.put("access_token", accessToken);
                observable = LoginApiHelper.getLoginApi().thirdLogin("", "qq-login", params);
            } else if ("weixin".equals(type)) {
                params.put("code", accessToken);
                observable = LoginApiHelper.getLoginApi().thirdLogin("", "wechat-login", params);
            } else {
                params.put("access_token", accessToken);
                observable = LoginApiHelper.getLoginApi().thirdLogin("", "weibo-login", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        observable.compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Account>() {
                    @Override
                    protected void onSuccess(Account account) {
                        account.loginInfo = loginParams;
                        AppUserManager.getInstance().setCurrentAccount(account);
                        mView.loginSuccess(account);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.loginFaild(ex);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void submitDeviceId(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", 1);
        params.put("device_id", deviceId);
        LoginApiHelper.getLoginApi().submitDeviceId(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        mView.submitDeviceIdSuccess(aVoid);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.submitDeviceIdFaild(ex);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Returns the SecretUtils result with one trailing newline removed, e.g. "abc=\n" becomes
     * "abc=", while "abc\n\n" becomes "abc\n". Any Throwable yields null, including the
     * NullPointerException from endsWith if the encryptor returns null.
     */
    private static String encryptPassword(String password) {
        try {
            String pass = SecretUtils.encrypt(password);
            return pass.endsWith("\n") ? pass.substring(0, pass.length() - 1) : pass;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared by password and phone login, which is why the second value can be either a password
     * or a verification code.
     */
    private LoginParams createLoginParams(String userName, String password) {
        LoginParams params = new LoginParams();
        // account / phone login
        params.loginType = 1001;
        params.userName = userName;
        params.password = password;
        return params;
    }

    /**
     * Third-party overload; its four String parameters keep it apart from the two-argument version
     * by count alone.
     */
    private LoginParams createLoginParams(String type, String client_id, String access_token, String uid) {
        LoginParams params = new LoginParams();
        // third-party login
        params.loginType = 1002;
        params.provider = type;
        params.client_id = client_id;
        params.access_token = access_token;
        params.uid = uid;
        return params;
    }
}
