/*
 * Serializable tag model with an id and a name. It has only getters, so both values come from
 * parsing.
 */
package com.norrenia.modulecommon.procamera.model;

import java.io.Serializable;

/**
 * 拍客标签。
 */
public class PaikeTagsBean implements Serializable {

    private long tag_id;
    private String name;

    public long getTag_id() {
        return tag_id;
    }

    public String getName() {
        return name;
    }
}
