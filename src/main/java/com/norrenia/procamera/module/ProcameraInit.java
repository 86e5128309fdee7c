/*
 * Stores the module's Application and registers two base URLs, taken from AppApiManager, with
 * RxUrlManager under the keys BASE_URL_PAIKE and BASE_URL_GENERAL. setApplication must run before
 * getInstance, which otherwise throws NullPointerException; intHttpsUrls can also be called on its
 * own to register URLs again.
 */
package com.norrenia.procamera.module;

import android.app.Application;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.ds.http.manage.RxUrlManager;

import java.util.Objects;

public class ProcameraInit {
    private static Application sInstance;

    /**
     * Synchronized on the class, so concurrent calls store the application and register the URLs
     * one after another.
     */
    public synchronized static void setApplication(Application application) {
        sInstance = application;
        initHttp(AppApiManager.getInstance().getPaikeServerUrl(), AppApiManager.getInstance().getBaseServerUrl());
    }

    private static void initHttp(String paikeUrl, String general) {
        intHttpsUrls(paikeUrl, general);
    }

    public static void intHttpsUrls(String paikeUrl, String general) {
        RxUrlManager.getInstance().addUrl("BASE_URL_PAIKE", paikeUrl);
        RxUrlManager.getInstance().addUrl("BASE_URL_GENERAL", general);
    }

    public static Application getInstance() {
        // Fails fast with a NullPointerException carrying this message when setApplication has not
        // run yet.
        Objects.requireNonNull(sInstance, "please inherit BaseApplication or call setApplication.");
        return sInstance;
    }
}
