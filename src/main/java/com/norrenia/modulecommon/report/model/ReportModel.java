/*
 * Serializable value object whose three fields are set only by the constructor. They have the same
 * types as the type, sourceId and sourceTitle parameters of navigationReport.
 */
package com.norrenia.modulecommon.report.model;

import java.io.Serializable;

/**
 * 一次举报的对象：类别、id 与标题。
 */
public class ReportModel implements Serializable {

    private ReportType reportType;
    private long id;
    private String title;

    public ReportModel(ReportType reportType, long id, String title) {
        this.reportType = reportType;
        this.id = id;
        this.title = title;
    }

    public ReportType getReportType() {
        return reportType;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
