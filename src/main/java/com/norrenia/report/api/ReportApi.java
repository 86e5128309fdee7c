/*
 * Declares the Retrofit endpoints for reporting. A POST sends a report body, and a GET fetches the
 * report rules for one category; both emit the raw response as a String.
 */
package com.norrenia.report.api;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReportApi {
    /**
     * 用户举报内容
     * 当前用户举报一则内容。
     */
    @POST("public/users/current/report")
    Observable<String> publishReports(@Body HashMap<String, Object> hashMap);

    /**
     * 获取举报规则
     */
    @GET("public/reports/rules/{string}")
    Observable<String> getReportsRules(@Path("string") String type);
}
