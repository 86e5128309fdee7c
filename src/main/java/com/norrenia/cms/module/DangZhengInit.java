/*
 * Holds this module's Application and, when it is set, registers two base URLs with RxUrlManager
 * under the keys from Constant. The URLs come from AppApiManager's dang zheng URL and base server
 * URL. setApplication must run before getInstance, which otherwise throws a NullPointerException
 * with a hint message.
 */
package com.norrenia.cms.module;

import android.app.Application;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.ds.http.manage.RxUrlManager;

import java.util.Objects;

public class DangZhengInit {

    private static Application sInstance;

    /**
     * Synchronized, so two callers cannot interleave storing the application and registering the
     * URLs; getInstance reads the field without taking this lock.
     */
    public static synchronized void setApplication(Application application){
        sInstance=application;
        initHttp(AppApiManager.getInstance().getDangZhengUrl(),AppApiManager.getInstance().getBaseServerUrl());
    }

    private static void initHttp(String url, String baseServerUrl){
        intHttpsUrls(url,baseServerUrl);
    }


    /**
     * --------------------初始域名--------------------
     */
    public static void intHttpsUrls(String url, String baseUrl) {
        // Public, so the URLs can also be registered without setting the application; each call
        // adds both keys.
        RxUrlManager.getInstance().addUrl(Constant.BASE_URL_DANGZHENG, url);
        RxUrlManager.getInstance().addUrl(Constant.BASE_URL_GENERAL, baseUrl);
    }

    public static  Application getInstance() {
        Objects.requireNonNull(sInstance, "please inherit BaseApplication or call setApplication.");
        return sInstance;
    }
}
