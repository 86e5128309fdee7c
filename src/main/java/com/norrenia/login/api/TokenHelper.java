/*
 * Logs in again with the parameters stored on the current account to obtain a fresh token.
 * getTokenSync rebuilds the request from loginInfo, using either the third-party endpoint or the
 * username and password login. It blocks for the reply, stores the new account with the same
 * loginInfo as current, and returns its token. getTokenAsync runs the same work on an io thread
 * and delivers the result on the main thread.
 */
package com.norrenia.login.api;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SecretUtils;
import com.norrenia.modulecommon.login.model.LoginParams;
import com.norrenia.modulecommon.login.model.TokenListener;
import com.norrenia.modulecommon.usercenter.model.Account;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * token 失效（401）后用本次登录保存的参数（Account.loginInfo）重新登录，换取新 token 并存入当前账号。
 */
public class TokenHelper {

    /**
     * 阻塞调用，不能在主线程；没有可用的登录参数或登录失败时返回 null。
     */
    public String getTokenSync() {
        Account current = AppUserManager.getInstance().getUser();
        LoginParams info = current == null ? null : current.loginInfo;
        if (info == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        Observable<Account> observable;
        // 1002 marks a third-party login, as set by AccountApi; any other type is treated as a
        // password login.
        if (info.loginType == 1002) {
            String type;
            if ("qq".equals(info.provider)) {
                type = "qq-login";
                params.put("access_token", info.access_token);
            } else if ("weixin".equals(info.provider)) {
                type = "wechat-login";
                params.put("code", info.access_token);
            } else {
                type = "weibo-login";
                params.put("access_token", info.access_token);
            }
            observable = LoginApiHelper.getLoginApi().thirdLogin("", type, params);
        } else {
            String pass = SecretUtils.encrypt(info.password);
            params.put("username", info.userName);
            // When the encrypted password ends in a newline, that one character is removed before
            // sending.
            params.put("password", pass.endsWith("\n") ? pass.substring(0, pass.length() - 1) : pass);
            params.put("remember_login", true);
            observable = LoginApiHelper.getLoginApi().login("", params);
        }
        try {
            Account account = observable.blockingFirst();
            account.loginInfo = info;
            AppUserManager.getInstance().setCurrentAccount(account);
            return account.getToken();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在 io 线程换 token，结果在主线程交给 listener。
     */
    public void getTokenAsync(TokenListener listener) {
        Observable.fromCallable(() -> {
                    String token = getTokenSync();
                    // RxJava 2 cannot emit null from fromCallable, so a failed refresh reaches the
                    // listener as an empty string.
                    return token == null ? "" : token;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::tokenCallback, Throwable::printStackTrace);
    }
}
