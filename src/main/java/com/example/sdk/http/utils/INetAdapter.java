/*
 * Network backend that must be given a Context and sends GET or POST requests that report through
 * INetCallback.
 */
package com.example.sdk.http.utils;

import android.content.Context;

import com.example.sdk.http.bean.Params;

public interface INetAdapter {
    boolean hasSetContext();

    void setContext(Context context);

    <T> void get(String returnType, INetCallback<T> callback);

    <T> void post(String returnType, Params params, INetCallback<T> callback);
}
