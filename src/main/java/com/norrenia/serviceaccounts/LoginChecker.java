/*
 * Process-wide singleton that holds the community token. checkLogin treats a non-empty token as
 * logged in; otherwise it hands itself to the host's LoginCheck callback, if one is set, to start
 * a login.
 */
package com.norrenia.serviceaccounts;

import android.text.TextUtils;

/**
 * 社区模块的登录状态：保存当前 token，未登录时交给宿主设置的 LoginCheck 去弹出登录。
 */
public final class LoginChecker {

    private static final LoginChecker sInstance = new LoginChecker();

    /**
     * Null and empty both count as logged out; ResponseInterceptor sets this to an empty string
     * after a 401.
     */
    private String mToken;
    private LoginCheck mLoginCheck;

    private LoginChecker() {
    }

    public static LoginChecker getInstance() {
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setLoginCheck(LoginCheck loginCheck) {
        mLoginCheck = loginCheck;
    }

    /**
     * 有 token 即已登录；没有时调用 LoginCheck（去登录）并返回 false。
     */
    public boolean checkLogin() {
        if (!TextUtils.isEmpty(mToken)) {
            return true;
        }
        if (mLoginCheck != null) {
            // Passes this instance as the tag; with no LoginCheck set, the call just returns
            // false.
            mLoginCheck.check(this);
        }
        return false;
    }

    public interface LoginCheck {
        void check(Object tag);
    }
}
