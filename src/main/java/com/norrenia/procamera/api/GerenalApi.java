/*
 * Retrofit interface for general user endpoints: site search, the current user's favorites, and
 * following a user. It is created against BASE_URL_GENERAL.
 */
package com.norrenia.procamera.api;

import com.norrenia.modulecommon.search.model.SearchResult;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.ds.http.manage.RxUrlManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GerenalApi {

    @GET("public/site/searcher")
    Observable<SearchResult> paikeSearchResult(@QueryMap Map<String, Object> params);

    @GET("public/users/current/favorites")
    Observable<CollectionModel> getCollectionData(@QueryMap Map<String, Object> params);

    /**
     * An interface field is implicitly static and final. This full URL is therefore built once,
     * when the interface is initialized, from the BASE_URL_GENERAL entry, and it ends with a
     * slash.
     */
    String checkIsFollowedUrl = RxUrlManager.getInstance().getUrlByKey("BASE_URL_GENERAL") + "public/users/current/followed/";
    @POST("public/users/current/follow/{userId}")
    Observable<String> getFollows(@Path("userId") long userId, @Body RequestBody body);

}
