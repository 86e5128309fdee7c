package com.norrenia.cms.audio.api;

import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the CMS endpoints; every call returns an Observable, so nothing is sent
 * until it is subscribed.
 */
public interface CmsApi {

    //获取可视化栏目的所有数据
    @GET("public/columns/multi/{column_id-size_pairs}/contents")
    Observable<String> getMultiColumnListDetails(@Path("column_id-size_pairs") String column_id_size_pairs);

    //获取单个列表的数据
    @GET("public/columns/{column-id_or_column-key}/contents")
    Observable<CmsListBaseBean> getColumnListDetails(@Path("column-id_or_column-key") String id, @QueryMap HashMap<String,Object> params);

    //获取多个内容的数据
    @GET("public/contents/multi/{contentsIds}")
    Observable<List<ContentCmsInfoEntry>> getContentsDeatails(@Path("contentsIds") String ids);

    //获取单个内容详情
    @GET("public/contents/{contentsId}")
    Observable<ContentCmsInfoEntry> getSpecialDeatails(@Path("contentsId") long contentsId);

    //批量获取多个组件数据
    @POST("public/body-components")
    Observable<ComponentsBaseBean> getComponentsDeatails(@Body RequestBody body);
}
