/*
 * Generic Gson wrapper for paged list responses: the total count and the list of items of type T.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseListResponse<T> {

    /**
     * Gson can build instances through this no-argument constructor; the two-argument one lets
     * code assemble a list response directly.
     */
    public BaseListResponse() {
    }

    public BaseListResponse(long total,List<T> datas) {
        mTotal = total;
        mData = datas;
    }
    /**
     * total : 5
     * data : [{}]
     */
    @SerializedName("total")
    private long mTotal;
    @SerializedName("data")
    private List<T> mData;

    public long getTotal() {
        return mTotal;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Treats a missing data key (null) the same as an empty array, so callers need no separate
     * null check.
     */
    public boolean isDataEmpty() {
        return mData == null || mData.isEmpty();
    }

}
