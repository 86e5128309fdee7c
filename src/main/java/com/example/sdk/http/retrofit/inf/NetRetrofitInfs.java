/*
 * Retrofit service: addUserOperate POSTs the given body to the relative path addUserOperate and
 * yields a call whose reply data is a LogBean.
 */
package com.example.sdk.http.retrofit.inf;

import com.example.sdk.bean.LogBean;
import com.example.sdk.http.bean.NetResponseObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NetRetrofitInfs {

    /**
     * 上传用户操作日志
     */
    @POST("addUserOperate")
    Call<NetResponseObject<LogBean>> addUserOperate(@Body RequestBody requestBody);
}
