package com.example.sdk.http.utils;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.bean.NetResponseObjectArray;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Request methods that each take an owner string, the request inputs and an INetCallback, and
 * return the Retrofit Call. The array variants deliver a List. The Page variant delivers the whole
 * NetResponseObjectArray. The isJson variants take no request map.
 */
public interface NetServer {
    Call<NetResponseObject<LogBean>> addUserOperateLog(String ownerString, RequestBody requestBody, INetCallback<LogBean> callbackTemp);

    <T> Call<?> getArrayPost(String ownerString, Map<String, Object> map, INetCallback<List<T>> callbackTemp);

    <T> Call<NetResponseObject<T>> getObjPost(String ownerString, Map<String, Object> map, INetCallback<T> callbackTemp);

    <T> Call<?> getArrayPostPage(String ownerString, Map<String, Object> map, INetCallback<NetResponseObjectArray<T>> callbackTemp);

    <T> Call<NetResponseObjectArray<T>> getArray(String ownerString, boolean isJson, INetCallback<List<T>> callbackTemp);

    <T> Call<NetResponseObject<T>> getObj(String ownerString, boolean isJson, INetCallback<T> callbackTemp);
}
