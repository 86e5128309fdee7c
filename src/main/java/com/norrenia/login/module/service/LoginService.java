/*
 * Login module service reached through an ARouter route; it forwards to the login page,
 * registration and TokenHelper. checkLogin lets IsLoginCheck handle a FragmentActivity. For any
 * other context it returns true when the user is logged in, and otherwise opens the password login
 * page and returns false.
 */
package com.norrenia.login.module.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.login.api.RegisterUtil;
import com.norrenia.login.api.TokenHelper;
import com.norrenia.login.ui.activity.LoginActivity;
import com.norrenia.login.widget.IsLoginCheck;
import com.norrenia.modulecommon.login.ILoginService;

/**
 * 登录模块对外服务：登录检查（未登录时弹出登录框，非界面上下文则打开登录页）、登录页、注册、换 token。
 */
@Route(path = ILoginService.RoutePath.PATH_SERVICE_LOGIN)
public class LoginService implements ILoginService {

    @Override
    public void init(Context context) {
        Log.d("LoginService", "++++LoginService init +++++");
    }

    @Override
    public boolean checkLogin(Context context) {
        if (context instanceof FragmentActivity) {
            return new IsLoginCheck(context).checkLogin();
        }
        if (AppUserManager.getInstance().isLogin()) {
            return true;
        }
        startLoginAct(context);
        return false;
    }

    @Override
    public void startLoginAct(Context context) {
        LoginActivity.start(context, false);
    }

    @Override
    public void startRegisterAct(Activity activity) {
        RegisterUtil.goRegister(activity);
    }

    @Override
    public String getTokenSync() {
        // A new TokenHelper is made for each call. It blocks, so callers must stay off the main
        // thread.
        return new TokenHelper().getTokenSync();
    }
}
