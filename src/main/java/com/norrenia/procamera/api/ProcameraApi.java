/*
 * Retrofit interface for content and activity endpoints. It covers content lists (all, the current
 * user's, another user's, per activity), content detail, delete, like, favor, share and comment,
 * plus activity fields, stats, rankings, banners, entries and the user's common config.
 * ProcameraApiHelper creates it against BASE_URL_PAIKE. Detail and action calls return the raw
 * response as a String, which callers must parse themselves.
 */
package com.norrenia.procamera.api;

import com.norrenia.modulecommon.procamera.model.ContentModeInfo;
import com.norrenia.procamera.entity.ActFieldsBean;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.PaikeActBannerBean;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.entity.PaikeActInfoBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.entity.PaikeRankingListDataBean;
import com.ds.http.manage.RxUrlManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ProcameraApi {


    //-----------------------帕克
    //获取帕克列表数据
    @GET("public/contents")
    Observable<PaikeListDataBean> getPaikeListData(@QueryMap Map<String, Object> params);

    //获取帕克个人列表数据
    @GET("public/users/current/contents")
    Observable<PaikeListDataBean> getUserPaikeListData(@QueryMap Map<String, Object> params);

    //获取其他用户数据
    @GET("public/contents/{goal-user-id}/show")
    Observable<PaikeListDataBean> getOthersPaikeListData(@Path("goal-user-id") long userId, @QueryMap Map<String, Object> params);



    /**
     * The response stays an unparsed String because no model type is given; callers convert it.
     */
    @GET("public/users/current/contents/{id}")
    Observable<String> getUserContentDetails(@Path("id") long id);

    @GET("public/contents/{content-id}")
    Observable<String> getContentsDetails(@Path("content-id") long contentId);

    @DELETE("public/users/current/contents/{content-id}")
    Observable<String> deleteUserContent(@Path("content-id") long id);

    @POST("public/contents/{content-id}/like")
    Observable<String> giveContentslike(@Path("content-id") long id);

    @POST("public/contents/{content-id}/cancel-attitude")
    Observable<String> cancelContentslike(@Path("content-id") long id);

    /**
     * The HashMap is sent as the request body and is serialized by whatever converter the Retrofit
     * instance is configured with.
     */
    @POST("public/contents/{content-id}/comments")
    Observable<String> publishComments(@Path("content-id") long id, @Body HashMap<String, Object> params);

    @POST("public/users/current/contents/{content-id}/share")
    Observable<String> shareContent(@Path("content-id") long id);

    @POST("public/contents/{content-id}/favor")
    Observable<String> collectContents(@Path("content-id") long id, @Body RequestBody requestBody);

    @GET("public/activities/{activity-id}/contents")
    Observable<PaikeListDataBean> getActivtiyPaikeListData(@Path("activity-id") long id, @QueryMap Map<String, Object> params);

    @GET("public/activities/{activity-id}/fields")
    Observable<List<ActFieldsBean>> getActivtiyFields(@Path("activity-id") long id);

    /**
     * Takes both the activity id in the path and extra query parameters for the statistics
     * request.
     */
    @GET("public/activities/{activity-id}/stat")
    Observable<PaikeActInfoBean> getActivtiyStaticInfo(@Path("activity-id") long id,@QueryMap Map<String, Object> params);

    @GET("public/activities/{activity-id}")
    Observable<ActivityInfoEntry> getActivityInfo(@Path("activity-id") long id);



    @GET("public/activities/{activity-id}/user-rank")
    Observable<PaikeRankingListDataBean> getActivtiyRankingListData(@Path("activity-id") long id, @QueryMap  Map<String, Object> params);


    /**
     * A complete URL string computed once at interface initialization. Page 1 with size 99999
     * requests the activity list in a single page rather than paging.
     */
    String getAllPaikeActivitiesUrl = RxUrlManager.getInstance().getUrlByKey("BASE_URL_PAIKE") + "public/activities?page=1&size=99999";
    /**
     * Base prefix for a single activity's URL; it ends in a slash for the id that follows.
     */
    String getAllPaikeActivitiesInfoUrl = RxUrlManager.getInstance().getUrlByKey("BASE_URL_PAIKE") + "public/activities/";

    @GET("public/activities/slides")
    Observable<PaikeActBannerBean> getPaikeBanner();

    @GET("public/activities/entries")
    Observable<PaikeActEntrisBean> getPaikeEntries();


    @GET("public/users/current/common-config")
    Observable<PaiKeActivityConfigBean> getPaikeConfig();

    /**
     * The id here is a String rather than a long, so the caller passes the path segment exactly as
     * it should appear.
     */
    @GET("public/contents/multi/{content-id}")
    Observable<List<ContentModeInfo>> getCollectionContentList(@Path("content-id") String id);



}
