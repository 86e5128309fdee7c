/*
 * Route strings for the report module: PATH_VIEW_REPORT resolves to /report/view/report and
 * PATH_SERVICE_REPORT to /report/service/report.
 */
package com.norrenia.report.module.path;

public class ReportRoutePath {

    private static final String PATH_ROOT = "/report";

    private static final String PATH_SERVICE = PATH_ROOT + "/service";

    private static final String PATH_VIEW = PATH_ROOT + "/view";

    public static final String PATH_VIEW_REPORT = PATH_VIEW + "/report";
    public static final String PATH_SERVICE_REPORT = PATH_SERVICE + "/report";

}
