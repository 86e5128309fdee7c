/*
 * Retrofit interface for the party-building endpoints: each method maps one GET path, fills the
 * {…} segment from its long argument and, where a map is taken, appends every entry as a query
 * parameter. Calls return RxJava Observables, so no request is sent until one is subscribed to.
 * Instances come from DangZhengApiHelper, which binds the interface to the base URL registered
 * under BASE_URL_DANGZHENG, so every path here is relative to that URL.
 */
package com.norrenia.cms.api;

import com.norrenia.cms.entity.PartyColumnDetailsBean;
import com.norrenia.cms.entity.PartyFootmarkDetailsBean;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.cms.entity.PartyGalleryDetailsBean;
import com.norrenia.cms.entity.PartyInformationBlocksBean;
import com.norrenia.cms.entity.PartyInformationDetailsBean;
import com.norrenia.cms.entity.PartyRankDetailsBean;
import com.norrenia.cms.entity.PartyRecordListDetailsBean;
import com.norrenia.cms.entity.ResumeSummaryBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 党建(dangzheng)接口，地址键 Constant.BASE_URL_DANGZHENG。
 */
public interface DangZhengApi {

    //党建栏目：领导及其页面区块
    @GET("public/columns/{column-id}")
    Observable<PartyColumnDetailsBean> getPartyColumnDetails(@Path("column-id") long id);

    //简历摘要
    @GET("public/resumes/{resume-id}/summary")
    Observable<ResumeSummaryBean> getResumeSummary(@Path("resume-id") long id);

    //足迹
    @GET("public/footmarks/{id}")
    Observable<PartyFootmarkDetailsBean> getPartyFootmarkDetails(@Path("id") long id);

    //图集页与其区块内容
    @GET("public/galleries/{id}")
    Observable<PartyGalleryDetailsBean> getPartyGalleryDetails(@Path("id") long id);

    /**
     * Same path as getPartyInformationBlocks; the two differ only in the bean the response body is
     * decoded into, so the caller picks the method that matches the page type.
     */
    @GET("public/blocks/{block-id}/contents")
    Observable<PartyGalleryBlocksBean> getPartygalleryBlocks(@Path("block-id") long id, @QueryMap Map<String, Object> params);

    //资讯页与其区块内容
    @GET("public/informations/{id}")
    Observable<PartyInformationDetailsBean> getPartyInformationDetails(@Path("id") long id);

    @GET("public/blocks/{block-id}/contents")
    Observable<PartyInformationBlocksBean> getPartyInformationBlocks(@Path("block-id") long id, @QueryMap Map<String, Object> params);

    //排行榜：总榜、今日
    @GET("public/rankings/{id}/total")
    Observable<List<PartyRankDetailsBean>> getPartyTotalRankListDetails(@Path("id") long id, @QueryMap Map<String, Object> params);

    /**
     * Like the total ranking above, the body is a bare JSON array decoded straight into a list,
     * and params become query parameters unchanged.
     */
    @GET("public/rankings/{id}/today")
    Observable<List<PartyRankDetailsBean>> getPartyTodayRankListDetails(@Path("id") long id, @QueryMap Map<String, Object> params);

    //工作记录(按月)
    @GET("public/records/{id}/contents")
    Observable<PartyRecordListDetailsBean> getPartyRecordListDetails(@Path("id") long id, @QueryMap Map<String, Object> params);
}
