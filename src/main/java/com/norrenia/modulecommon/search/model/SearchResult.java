/*
 * One page of search hits. total is the count reported with the page, and data holds this page's
 * items, or null when absent.
 */
package com.norrenia.modulecommon.search.model;

import java.util.List;

/**
 * 搜索接口的一页结果。
 */
public class SearchResult {

    private long total;
    private List<SearchItemInfo> data;

    public long getTotal() {
        return total;
    }

    public List<SearchItemInfo> getData() {
        return data;
    }
}
