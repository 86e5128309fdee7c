/*
 * Declares the Retrofit call for paged notices of one column. Column, page and size become query
 * parameters, and the results arrive as an Observable.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AnnouncementApis {
    @GET("public/notice")
    Observable<AnnouncementResponse> getAnnouncements(@Query("column") long columnId, @Query("page") int page, @Query("size") int size);
}
