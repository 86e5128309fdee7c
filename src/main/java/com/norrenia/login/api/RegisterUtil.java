/*
 * Registration opens the login page in verification-code mode instead of a separate screen.
 */
package com.norrenia.login.api;

import android.content.Context;

import com.norrenia.login.ui.activity.LoginActivity;

/**
 * 注册：手机号 + 短信验证码登录时，未注册的手机号由服务端直接注册，所以注册即打开验证码登录页。
 */
public class RegisterUtil {

    public static void goRegister(Context context) {
        LoginActivity.start(context, true);
    }
}
