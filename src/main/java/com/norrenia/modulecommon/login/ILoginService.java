/*
 * Declares the login module's services to other modules: a login check that can send the user to
 * log in, screens for login and registration, and a blocking token fetch. Route strings are joined
 * from root, kind and leaf segments.
 */
package com.norrenia.modulecommon.login;

import android.app.Activity;
import android.content.Context;

import com.norrenia.modulecommon.BaseService;

/**
 * 登录模块对其他模块提供的服务。
 */
public interface ILoginService extends BaseService {

    /**
     * 已登录返回 true；未登录时引导用户登录并返回 false。
     */
    boolean checkLogin(Context context);

    void startLoginAct(Context context);

    /**
     * Takes an Activity, unlike startLoginAct, which accepts any Context.
     */
    void startRegisterAct(Activity activity);

    /**
     * 同步获取新的 token，不能在主线程调用。
     */
    String getTokenSync();

    class RoutePath {

        private static final String PATH_ROOT = "/login";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/login/service/login"。
         */
        public static final String PATH_SERVICE_LOGIN = PATH_ROOT + PATH_SERVICE + "/login";
        /**
         * Resolves to "/login/view/login".
         */
        public static final String PATH_VIEW_LOGIN = PATH_ROOT + PATH_VIEW + "/login";
    }
}
