/*
 * Retrofit interface that fetches an interaction activity's entries by id, sends the room id in
 * the X-DFSX-RoomId header, and emits them as a list through an RxJava Observable.
 */
package com.norrenia.lzcms.liveroom.api;

import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface InteractionApi {
    /*互动相关接口*/
    @GET("public/activities/{activityId}")
    Observable<ArrayList<InteractionLocalListInfoBean>> getInteractionsInfoData(@Header("X-DFSX-RoomId") String roomId, @Path("activityId") String activityId);
}
