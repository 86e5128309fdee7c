/*
 * Holds a column's id and its tag strings; the tag list is returned as is and may be null.
 */
package com.norrenia.modulecommon.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子栏目。
 */
public class ColumnEntry implements Serializable {

    private long id;
    private List<String> tags;

    public long getId() {
        return id;
    }

    public List<String> getTags() {
        return tags;
    }
}
