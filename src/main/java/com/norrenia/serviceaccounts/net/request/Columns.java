/*
 * Plain holder for a list of ColumnResponse. The list is stored as given and stays null until
 * setList is called.
 */
package com.norrenia.serviceaccounts.net.request;

import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import java.util.List;

/**
 * RxBus 上广播的全部栏目。
 */
public class Columns {
    private List<ColumnResponse> mList;

    public List<ColumnResponse> getList() {
        return mList;
    }

    public void setList(List<ColumnResponse> list) {
        mList = list;
    }
}
