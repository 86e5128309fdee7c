/*
 * Declares the Retrofit endpoints of the CMS service: column lists, content details, body
 * components, live programme schedules, read reports, likes, favourites, comments, the current
 * user's comments and revelations, follows and weather. Methods returning Observable are cold
 * RxJava streams that send their request only when subscribed. The few returning Call are for
 * callers that execute or enqueue the request themselves. CmsApiHelper obtains an instance through
 * RxHttpUtils.createApi with the key "cms".
 */
package com.norrenia.cms.audio.api;

import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.AttitudesRecordBean;
import com.norrenia.cms.entity.CommentsInfoReplyBean;
import com.norrenia.cms.entity.MyRevalationInfoBean;
import com.norrenia.cms.entity.MyRevalationListBean;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.cms.entity.WeatherBean;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method maps one HTTP call to a path relative to the client's base URL. Several paths are
 * declared twice with different return or body types, so a caller can pick the model it needs.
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
    Observable<com.norrenia.cms.entity.ComponentsBaseBean> getComponentsDeatails(@Body RequestBody body);

    // 以下为 com.norrenia.cms.api.CmsApi / CmsCommentApi 取到的同一接口(按地址键 cms、""、embed_cms)

    //关注状态，后接以逗号分隔的用户 id
    String checkIsFollowedUrl = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/followed/";

    //全部栏目
    @GET("public/columns")
    Observable<List<ColumnCmsEntry>> getAllColumns();

    //栏目下的内容(page、size、start、stop)
    @GET("public/columns/{column-id}/contents")
    Observable<BaseListModel<ContentCmsEntry>> getContents(@Path("column-id") long columnId, @QueryMap Map<String, Object> params);

    /**
     * Same request as getContents but returned as a Retrofit Call, for callers that execute it
     * synchronously or enqueue it instead of subscribing.
     */
    @GET("public/columns/{column-id}/contents")
    Call<BaseListModel<ContentCmsEntry>> getContentsSync(@Path("column-id") long columnId, @QueryMap Map<String, Object> params);

    //多个栏目的内容，"栏目id-条数"以逗号分隔；结果按栏目 id 分组
    @GET("public/columns/multi/{column_id-size_pairs}/contents")
    Observable<Map<String, List<ContentCmsEntry>>> getMultiContents(@Path("column_id-size_pairs") String pairs);

    //内容详情(id 或内容标识)
    @GET("public/contents/{content-id}")
    Observable<ContentCmsInfoEntry> getContent(@Path("content-id") String idOrKey);

    /**
     * Numeric-id variant of getContent; both fill the same path segment, this one with the long
     * written in decimal.
     */
    @GET("public/contents/{content-id}")
    Observable<ContentCmsInfoEntry> getContentDetail(@Path("content-id") long id);

    /**
     * Same path as getContentsDeatails, parsed into a ContentCmsEntry list instead; ids is sent as
     * the whole path segment, exactly as given.
     */
    @GET("public/contents/multi/{contentsIds}")
    Observable<List<ContentCmsEntry>> getContentListMulti(@Path("contentsIds") String ids);

    /**
     * Takes a ComponentsPostData object that the client's converter serialises, where
     * getComponentsDeatails takes a prebuilt RequestBody. The reply type is the cms.entity
     * ComponentsBaseBean, written out in full because the audio.entity class of the same simple
     * name is imported.
     */
    @POST("public/body-components")
    Observable<com.norrenia.cms.entity.ComponentsBaseBean> getComponents(@Body ComponentsPostData data);

    /**
     * Call form of getComponents for synchronous or self-enqueued use.
     */
    @POST("public/body-components")
    Call<com.norrenia.cms.entity.ComponentsBaseBean> getComponentsSync(@Body ComponentsPostData data);

    //直播频道某天的节目单，结果按日期分组
    @GET("public/lives/{live-id}/programs")
    Observable<Map<String, List<ProgramListModel>>> getProgramList(@Path("live-id") long liveId, @Query("date") String date, @Query("page") int page);

    //相关推荐(types、count)
    @GET("public/contents/{content-id}/recommend")
    Observable<List<ContentCmsEntry>> getRecommendData(@Path("content-id") long id, @QueryMap Map<String, Object> params);

    //阅读时长
    @POST("public/contents/{content-id}/read")
    Observable<String> getContentsRead(@Path("content-id") long id, @Body RequestBody body);

    //点赞 / 取消点赞
    @POST("public/contents/{content-id}/like")
    Observable<String> cmsContentLike(@Path("content-id") long id);

    /**
     * Withdraws the current attitude on a content; pairs with cmsContentLike.
     */
    @POST("public/contents/{content-id}/cancel-attitude")
    Observable<String> cmsContentLikeCancel(@Path("content-id") long id);

    //收藏(true) / 取消收藏(false)
    @POST("public/contents/{content-id}/favor")
    Observable<String> cmsCollect(@Path("content-id") long id, @Body boolean isCollect);

    //是否已收藏，返回 true / false
    @GET("public/contents/{content-id}/favored")
    Observable<String> getCollectState(@Path("content-id") long id);

    //评论(ref_comment_id、text)
    @POST("public/contents/{content-id}/comments")
    Observable<String> sendComment(@Path("content-id") long id, @Body Map<String, Object> params);

    /**
     * Same endpoint as sendComment, with the caller building the request body itself.
     */
    @POST("public/contents/{content-id}/comments")
    Observable<String> addComments(@Path("content-id") long id, @Body RequestBody body);

    /**
     * Top-level comments of a content, with params sent as query parameters.
     */
    @GET("public/contents/{content-id}/root-comments")
    Observable<CommentsBaseEntry> getRootComments(@Path("content-id") long id, @QueryMap Map<String, Object> params);

    /**
     * Replies under one comment; getCommentInfoReply reads the same endpoint into a different
     * model.
     */
    @GET("public/comments/{comment-id}/sub-comments")
    Observable<CommentsSubEntry> getSubComments(@Path("comment-id") long id, @QueryMap Map<String, Object> params);

    @GET("public/comments/{comment-id}/sub-comments")
    Observable<CommentsInfoReplyBean> getCommentInfoReply(@Path("comment-id") long id, @QueryMap Map<String, Object> params);

    /**
     * Like and cancel-attitude for a single comment, mirroring the content-level pair above.
     */
    @POST("public/comments/{comment-id}/like")
    Observable<String> setCommentLike(@Path("comment-id") long commentId);

    @POST("public/comments/{comment-id}/cancel-attitude")
    Observable<String> cancleCommentLike(@Path("comment-id") long commentId);

    /**
     * Deletes a comment under a content; both ids go into the path, content id first.
     */
    @DELETE("public/contents/{content-id}/comments/{comment-id}")
    Observable<String> deleteComment(@Path("content-id") long contentId, @Path("comment-id") long commentId);

    /**
     * Attitude records on one comment as a plain list; params go to the query string.
     */
    @GET("public/contents/{content-id}/comments/{comment-id}/attitudes")
    Observable<List<AttitudesRecordBean>> getCommentsAttitudesRecordList(@Path("content-id") long contentId, @Path("comment-id") long commentId, @QueryMap Map<String, Object> params);

    //我的评论
    @GET("public/users/current/comments")
    Observable<MyCommentsBaseBean> getMyCmsComments(@QueryMap Map<String, Object> params);

    /**
     * Deletes one of the current user's comments by comment id alone.
     */
    @DELETE("public/users/current/comments/{comment-id}")
    Observable<String> deleteMyCmsComments(@Path("comment-id") long commentId);

    //我的爆料
    @GET("public/users/current/revelations")
    Observable<MyRevalationListBean> getMyRevelation(@QueryMap Map<String, Object> params);

    /**
     * Detail of one of the current user's revelations, looked up by its id.
     */
    @GET("public/users/current/revelations/{id}")
    Observable<MyRevalationInfoBean> getMyRevelationInfo(@Path("id") long id);

    //关注(通用地址)
    @POST("public/users/current/follow/{user-id}")
    Observable<String> getFollows(@Path("user-id") long userId, @Body RequestBody body);

    //天气(通用地址)，codes 以逗号分隔，结果按 code 分组
    @GET("public/weather")
    Observable<Map<String, WeatherBean>> getWeatherData(@QueryMap Map<String, Object> params);
}
