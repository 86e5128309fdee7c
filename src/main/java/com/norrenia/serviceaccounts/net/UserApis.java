/*
 * Declares Retrofit requests for the current user's profile, column follows and blacklist.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.UserInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApis {
    @GET("public/users/current")
    Observable<UserInfo> getUserInfo();

    @POST("public/user/current/{column-id}/follow")
    Observable<NoBodyResponse> followColumns(@Path("column-id")long columnId, @Body  boolean follow);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths used elsewhere here.
     */
    @POST("/public/users/current/blacklists/{author-id}")
    Observable<ResponseBody> pullBlack(@Path("author-id") long authorId);
}
