/*
 * Declares site-wide Retrofit requests for searching community threads, reading the current user's
 * favorites, and reading or setting follow state.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.UserFollowdResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PortalApis {

    /**
     * The URL fixes source=community and type=thread, and keyword, page, size and order are
     * appended as further query parameters.
     */
    @GET("public/site/searcher?source=community&type=thread")
    Observable<BaseListResponse<SearchItemInfo>> search(@Query("keyword") String searchKeyword, @Query("page") int page, @Query("size") int size, @Query("order")int order);

    @GET("public/users/current/favorites?item_source=community")
    Observable<CollectionModel> getCollect(@Query("page") int page, @Query("size") int size);


    /**
     * This hits the same endpoint as getUserFollow, but as an Observable, while the other form is
     * a Call for execute or enqueue. Both map each id string to a UserFollowdResponse.
     */
    @GET("public/users/current/followed/{ids}")
    Observable<Map<String,UserFollowdResponse>> getUserFollowAsync(@Path("ids")String ids);

    @POST("public/users/current/follow/{id}")
    Observable<NoBodyResponse> followUser(@Path("id")long id,@Body boolean b);


    @GET("public/users/current/followed/{ids}")
    Call<Map<String,UserFollowdResponse>> getUserFollow(@Path("ids")String ids);

}
