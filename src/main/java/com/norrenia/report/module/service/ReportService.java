/*
 * Implements IReportService by opening GoReportActivity with the report type, source id and title;
 * init only writes a debug log line.
 */
package com.norrenia.report.module.service;

import android.content.Context;
import android.util.Log;

import com.norrenia.modulecommon.report.IReportService;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.report.ui.activity.GoReportActivity;

public class ReportService implements IReportService {
    @Override
    public void navigationReport(Context context, ReportType type, long sourceId, String sourceTitle) {
        // start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
        GoReportActivity.start(context,type,sourceId,sourceTitle);
    }

    @Override
    public void init(Context context) {
        Log.d("ReportService", "++++ReportService init++++");
    }
}
