/*
 * Declares the Retrofit requests for threads, replies and their likes, favorites, views, logs and
 * scores, plus the per-user publish lists. Most methods return RxJava Observables that fire on
 * subscription, while getUserTopicsCollected and publishSyncTopic return Calls that the caller
 * must execute or enqueue. Some paths are declared in two forms, such as a blocking publish and an
 * Observable publish, or a GET and a POST on the same view path, so callers choose the form they
 * need.
 */
package com.norrenia.serviceaccounts.net;

import com.norrenia.serviceaccounts.net.request.Address;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.request.PublishTopic;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.net.response.CancelLikeResponse;
import com.norrenia.serviceaccounts.net.response.CommendLog;
import com.norrenia.serviceaccounts.net.response.ConfigModel;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.RecommendResponse;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.net.response.SubReplyResponse;
import com.norrenia.serviceaccounts.net.response.TopicModel;
import com.norrenia.serviceaccounts.net.response.UserModel;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TopicApis {

    @GET("public/topic/{id}")
    Observable<TopicModel> getTopicDetails(@Path("id") long topicId);

    /**
     * Each map entry becomes one query parameter, so a map holding page=1 and size=20 yields
     * public/topic?page=1&size=20.
     */
    @GET("public/topic")
    Observable<BaseListResponse<TopicModel>> getTopics(@QueryMap Map<String, Object> params);

    @GET("public/user/current/reply")
    Observable<UserReplyBaseBean> getUserReply(@QueryMap Map<String, Object> params);


    @GET("public/columns/{column-id}/threads")
    Observable<AllRecommendResponse> getTopicList(@Path("column-id")long columnId, @QueryMap Map<String, Object> search);

    /**
     * The ids string fills the path as given, and the result holds one Commend for each returned
     * thread.
     */
    @GET("public/threads/multi/{ids}")
    Observable<List<AllRecommendResponse.Commend>> getMultiTopics(@Path("ids") String topicId);

    /**
     * Returns a Call rather than an Observable, and each list element maps a thread id to a
     * Boolean.
     */
    @GET("public/threads/favored/{ids}")
    Call<List<Map<Long, Boolean>>> getUserTopicsCollected(@Path("ids") String topicIds);

    @GET("public/configs")
    Observable<ConfigModel> getConfig();

    /**
     * Returns a raw ResponseBody, so no converter runs and the caller must read or close the body.
     */
    @DELETE("public/users/current/threads/{thread-id}")
    Observable<ResponseBody> deleteSelfTopic(@Path("thread-id") long threadId);

    @DELETE("public/users/current/reply/{reply-id}")
    Observable<ResponseBody> deleteSelfReply(@Path("reply-id") long replyId);

    /**
     * Sends the same POST as publishTopic below, but as a Call for blocking use; both decode the
     * response body as a Long.
     */
    @POST("public/columns/{column-id}/threads")
    Call<Long> publishSyncTopic(@Path("column-id") long columnId, @Body PublishTopic publishTopic);

    @POST("public/columns/{column-id}/threads")
    Observable<Long> publishTopic(@Path("column-id") long columnId, @Body PublishTopic publishTopic);

    /**
     * The score is sent as a bare int body, serialised by whichever converter the Retrofit
     * instance uses.
     */
    @PUT("public/threads/official/{thread-id}/score")
    Observable<ResponseBody> score(@Path("thread-id") long topicId,@Body int score);

    @POST("public/threads/{thread-id}/replies")
    Observable<String> publishReply(@Path("thread-id") long topicId, @Body PublishReply publishReply);

    /**
     * A GET on the view path returns text, while postTopicView sends a POST to the same path and
     * expects a NoBodyResponse.
     */
    @GET("public/threads/{thread-id}/view")
    Observable<String> read(@Path("thread-id") long topicId);

    @GET("public/threads/recommended")
    Observable<RecommendResponse> getReCommend(@Query("page") int page, @Query("size") int size);


    /**
     * 点赞
     * @param topicId
     * @param address
     * @return
     */
    @POST("public/threads/{thread-id}/like")
    @Headers("check_token:true")
    Observable<NoBodyResponse> TopicLike(@Path("thread-id")long topicId,@Body Address address);

    @POST("public/threads/{thread-id}/cancel-attitude")
    Observable<NoBodyResponse> cancelTopicLike(@Path("thread-id")long topicId);

    /**
     * Parameter names differ from the query keys: max is sent as size and type as
     * sub_comment_count. For example, max=10 with page=1 gives size=10&page=1.
     */
    @GET("public/threads/{thread-id}/root-replies")
    Observable<ReplyResponse> getTopicReplyList(@Path("thread-id")long thredId, @Query("size")int max, @Query("page")int page, @Query("sub_comment_count")int type, @Query("order")String order);
    /**
     * Unlike getTopicReplyList, this method takes page before size.
     */
    @GET("public/root-replies/{root-reply-id}/sub-replies")
    Observable<SubReplyResponse> getTopicSubReplyList(@Path("root-reply-id")long replyId, @Query("page")int page, @Query("size")int max);

    /**
     * 评论点赞
     * @param replyId
     * @return
     */
    @POST("public/replies/{reply-id}/like")
    Observable<NoBodyResponse> replyLike(@Path("reply-id")long replyId);

    @POST("public/replies/{reply-id}/cancel-attitude")
    Observable<NoBodyResponse> cancelReplyLike(@Path("reply-id")long replyId);


    @POST("public/threads/{thread-id}/view")
    Observable<NoBodyResponse> postTopicView(@Path("thread-id")long topicId);


    @GET("public/threads/{thread-id}")
    Observable<AllRecommendResponse.Commend> getTopic(@Path("thread-id")long topicId);

    @POST("public/threads/{thread-id}/favor")
    Observable<NoBodyResponse> topicCollect(@Path("thread-id")long topicId,@Body boolean  b);

    @GET("public/threads/{thread-id}/log")
    Observable<List<CommendLog>> getLogs(@Path("thread-id")long topicId);

    /**
     * State and limit are fixed in the URL as state=1 and max=50, while getTopicLike below takes
     * both as arguments instead.
     */
    @GET("public/threads/{thread-id}/attitudes?state=1&max=50")
    Observable<List<UserModel>> getContentThumbsUp(@Path("thread-id")long topicId);
    @GET("public/replies/{reply-id}/attitudes?state=1&max=50")
    Observable<List<UserModel>> getCommentThumbsUp(@Path("reply-id")long replayId);

    @GET("public/threads/{thread-id}/attitudes")
    Observable<List<CancelLikeResponse>> getTopicLike(@Path("thread-id")long topicId, @Query("state")int state, @Query("max")int max);
    //用户发布的文章
    @GET("public/user/{user-id}/threads")
    Observable<BaseListResponse<AllRecommendResponse.Commend>> getUserPublishList(@Path("user-id")long user_id, @Query("page")int page, @Query("size")int size, @Query("order")String order);
    //自己发布的文章
    @GET("public/user/current/threads")
    Observable<BaseListResponse<AllRecommendResponse.Commend>> getMyPublishList(@Query("page")int page, @Query("size")int size, @Query("order")String order);

}
