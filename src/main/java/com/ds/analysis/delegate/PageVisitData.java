/*
 * Captures the previous page name and the entry time in milliseconds, fixed when the visit object
 * is created.
 */
package com.ds.analysis.delegate;

/**
 * 一次页面访问：上一页面与进入时间
 */
class PageVisitData {
    private final String prePage;
    private final long pageStart;

    PageVisitData(String prePage) {
        this.prePage = prePage;
        this.pageStart = System.currentTimeMillis();
    }

    String getPrePage() {
        return prePage;
    }

    long getPageStart() {
        return pageStart;
    }
}
