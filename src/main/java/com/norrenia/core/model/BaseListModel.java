/*
 * Generic page model. Gson maps the JSON "data" array into list.
 */
package com.norrenia.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页列表 {"total":n,"data":[...]}。
 */
public class BaseListModel<T> {
    @SerializedName("data")
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
