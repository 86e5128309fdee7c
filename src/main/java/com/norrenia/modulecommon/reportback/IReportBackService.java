/*
 * Declares the one service of the reportback module, which opens the user's own report-back list
 * from an Activity. Route strings are joined from root, kind and leaf segments.
 */
package com.norrenia.modulecommon.reportback;

import android.app.Activity;

import com.norrenia.modulecommon.BaseService;

/**
 * 爆料(reportback)模块对其他模块提供的服务。
 */
public interface IReportBackService extends BaseService {

    /**
     * Needs an Activity, not just any Context.
     */
    void navigationMyReportBackFragment(Activity activity);

    class RoutePath {

        private static final String PATH_ROOT = "/reportback";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/reportback/service/reportback"。
         */
        public static final String PATH_SERVICE_REPORTBACK = PATH_ROOT + PATH_SERVICE + "/reportback";
        /**
         * Resolves to "/reportback/view/reportback".
         */
        public static final String PATH_VIEW_REPORTBACK = PATH_ROOT + PATH_VIEW + "/reportback";
    }
}
