/*
 * Declares Retrofit reads of column data, each returned as an RxJava Observable that issues its
 * request on subscription.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ColumnApis {
    @GET("public/columns")
    Observable<List<ColumnResponse>> getAllColumns();

    /**
     * 获取精选栏目
     *
     * @return
     */
    @GET("public/columns/choice")
    Observable<List<ChoiceColumnResponse>> getChoiceColumns();

    /**
     * The id fills the path segment, so column 12 requests public/columns/12.
     */
    @GET("public/columns/{column-id}")
    Observable<ColumnResponse> getColumnById(@Path("column-id") long columnId);
}
