/*
 * Has only getters; an unfilled instance reports total 0 and data null.
 */
package com.norrenia.liveshop.api;

/**
 * 分页列表的返回：total 为总数，data 为本页数据
 */
public class BaseResponseDfsx<T> {
    private long total;
    private T data;

    public long getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
