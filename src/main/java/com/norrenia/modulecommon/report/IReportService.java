/*
 * Declares the report module's single entry point. It opens a report screen for a target given by
 * ReportType, id and title, and the module's route strings are joined from root, kind and leaf
 * segments.
 */
package com.norrenia.modulecommon.report;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.report.model.ReportType;

/**
 * 举报模块对其他模块提供的服务。
 */
public interface IReportService extends BaseService {

    /**
     * sourceId and sourceTitle identify the target inside the category that type gives.
     */
    void navigationReport(Context context, ReportType type, long sourceId, String sourceTitle);

    class RoutePath {

        private static final String PATH_ROOT = "/report";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/report/service/report"，与 ReportRoutePath 相同（ARouter 组 "report"）。
         */
        public static final String PATH_SERVICE_REPORT = PATH_ROOT + PATH_SERVICE + "/report";
        /**
         * Resolves to "/report/view/report".
         */
        public static final String PATH_VIEW_REPORT = PATH_ROOT + PATH_VIEW + "/report";
    }
}
