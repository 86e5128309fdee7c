/*
 * Returns the same login class for every type, passing the context, type and listener through
 * unchanged.
 */
package com.norrenia.thirdloginandshare.login;

import android.content.Context;

public class ThirdLoginFactory {

    public static AbsThirdLogin createThirdLogin(Context context, int type, AbsThirdLogin.OnThirdLoginListener listener) {
        return new StandInThirdLogin(context, type, listener);
    }
}
