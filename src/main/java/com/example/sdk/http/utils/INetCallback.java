/*
 * By default doInBackground returns the data unchanged, and onEnd and setRequestUrl do nothing;
 * onSuc and onError must be implemented.
 */
package com.example.sdk.http.utils;

/**
 * 请求回调：doInBackground 在后台线程处理数据（返回替换的数据），其余在主线程
 */
public abstract class INetCallback<T> {

    public T doInBackground(T data) {
        return data;
    }

    public abstract void onSuc(T data);

    public abstract void onError(Throwable t, String msg, int code);

    public void onEnd() {
    }

    public void setRequestUrl(String url) {
    }
}
