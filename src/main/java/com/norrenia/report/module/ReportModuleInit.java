/*
 * Holds the Application statically. Setting it also maps the BASE_URL_GENERAL key in RxUrlManager
 * to the server base URL from AppApiManager, which ReportApiHelper relies on.
 */
package com.norrenia.report.module;

import android.app.Application;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.ds.http.manage.RxUrlManager;

import java.util.Objects;

import static com.norrenia.report.ui.Constant.BASE_URL_GENERAL;

public class ReportModuleInit {
    private static Application sInstance;

    public synchronized static void setApplication(Application application) {
        sInstance = application;
        initHttp(AppApiManager.getInstance().getBaseServerUrl());
    }

    private static void initHttp(String baseUrl) {
        intHttpsUrls(baseUrl);
    }

    /**
     * 设置https接口地址
     */
    public static void intHttpsUrls(String baseUrl) {
        RxUrlManager.getInstance().addUrl(BASE_URL_GENERAL, baseUrl);

    }


    public static Application getInstance() {
        // Throws NullPointerException with this message when setApplication has not run, instead
        // of returning null.
        return Objects.requireNonNull(sInstance,
                "please inherit BaseApplication or call setApplication.");
    }

}
