/*
 * Base for third-party logins: subclasses implement login and report the outcome through the
 * listener, tagged with their type code.
 */
package com.norrenia.thirdloginandshare.login;

import android.content.Context;

/**
 * 第三方登录；type：1 微博，2 QQ，11 微信
 */
public abstract class AbsThirdLogin {
    protected final Context context;
    protected final int type;
    /**
     * Not final so that onDestory can clear it, and subclasses reporting after that must check for
     * null.
     */
    protected OnThirdLoginListener listener;

    protected AbsThirdLogin(Context context, int type, OnThirdLoginListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public abstract void login();

    /**
     * 之后不再回调
     */
    public void onDestory() {
        listener = null;
    }

    public interface OnThirdLoginListener {
        void onThirdLoginCompelete(String accessToken, String openId, int type);

        void onThirdLoginError(int type);
    }
}
