/*
 * Static shortcuts that hand navigation to RouteCenter's routers: a user's home page by id, the
 * wallet, and the login screen, each needing only a Context.
 */
package com.norrenia.core.utils;

import android.content.Context;

import com.norrenia.modulecommon.RouteCenter;

public class IntentUtil {

    /** 用户个人主页 */
    public static void gotoPersonHomeAct(Context context, long userId) {
        RouteCenter.userCenterRouter().routePersonHomeFragment(context, userId);
    }

    public static void goWallet(Context context) {
        RouteCenter.userCenterRouter().routeWallet(context);
    }

    public static void goToLogin(Context context) {
        RouteCenter.loginRouter().startLoginAct(context);
    }
}
