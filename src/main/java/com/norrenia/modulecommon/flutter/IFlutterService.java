/*
 * Declares a service contract with one method that takes a Context. It also builds the service and
 * view route paths by joining a root segment, a kind segment and a leaf name.
 */
package com.norrenia.modulecommon.flutter;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;

/**
 * Flutter 页面模块的服务。本程序不含该模块，RouteCenter.flutterRouter() 得到 null。
 */
public interface IFlutterService extends BaseService {

    /**
     * The call gets only a Context, so the implementation decides what screen or message to start
     * from it.
     */
    void routeMessageCenter(Context context);

    class RoutePath {

        private static final String PATH_ROOT = "/flutter";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/flutter/service/flutter"。
         */
        public static final String PATH_SERVICE_FLUTTER = PATH_ROOT + PATH_SERVICE + "/flutter";
        /**
         * Same join with the view segment, giving "/flutter/view/flutter".
         */
        public static final String PATH_VIEW_FLUTTER = PATH_ROOT + PATH_VIEW + "/flutter";
    }
}
