// Stand-in for the WeChat/QQ/Weibo sign-in SDKs (authorisation happens in the platform's app, which is not
// here). The authorisation result is a setting: the Java system property "thirdlogin.<type>" =
// "accessToken,openId" (type 1 Weibo, 2 QQ, 11 WeChat). Without it the sign-in fails (onThirdLoginError).
// The result goes to the listener on the main looper, as the platform's callback would.
package com.norrenia.thirdloginandshare.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

class StandInThirdLogin extends AbsThirdLogin {

    StandInThirdLogin(Context context, int type, OnThirdLoginListener listener) {
        super(context, type, listener);
    }

    @Override
    public void login() {
        String grant = System.getProperty("thirdlogin." + type);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            String[] parts = TextUtils.isEmpty(grant) ? null : grant.split(",", 2);
            if (parts != null && parts.length == 2) {
                listener.onThirdLoginCompelete(parts[0].trim(), parts[1].trim(), type);
            } else {
                listener.onThirdLoginError(type);
            }
        });
    }
}
