/*
 * One page of root comments. total is the count reported with the page, and data holds this page's
 * entries, or null when absent.
 */
package com.norrenia.modulecommon.procamera.model;

import java.util.List;

/**
 * 一页根评论。
 */
public class CommentsBaseEntry {

    private long total;
    private List<CommendEntry> data;

    public long getTotal() {
        return total;
    }

    public List<CommendEntry> getData() {
        return data;
    }
}
