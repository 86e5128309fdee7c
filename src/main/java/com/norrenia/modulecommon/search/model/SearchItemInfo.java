/*
 * Serializable search hit with getters only, so its id and title come from parsing or
 * deserialization.
 */
package com.norrenia.modulecommon.search.model;

import java.io.Serializable;

/**
 * 搜索结果中的一项。
 */
public class SearchItemInfo implements Serializable {

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
