/*
 * Contract for routing to the TMS main activity and for reading the app id and app version id,
 * plus its route path constants.
 */
package com.norrenia.modulecommon.tms;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;

public interface ITmsService extends BaseService {



    void routeMainActivity(Context context);

    interface RoutePath {

        String PATH_ROOT = "/tms";
        String PATH_SERVICE = "/service";
        String PATH_VIEW = "/view";

        /**
         * Gives "/tms/service/tms"; interface fields are implicitly public static final, so these
         * need no modifiers.
         */
        String PATH_SERVICE_TMS = PATH_ROOT + PATH_SERVICE+"/tms";
        String PATH_VIEW_TMS = PATH_ROOT + PATH_VIEW+"/tms";

    }

    /**
     * 获取appId
     */
    String getAppId();

    /**
     * 获取 appversionId
     */
    String getAppVersionId();

}
