/*
 * Retrofit interface for comment endpoints, each returning an RxJava Observable. It covers root
 * comments and sub-comments of a content, adding, liking, un-liking and deleting comments, the
 * current user's comments, and the attitude records of a comment. ProcameraApiHelper creates it
 * against the BASE_URL_PAIKE base URL, and every relative path here resolves against that URL.
 */
package com.norrenia.procamera.api;

import com.norrenia.modulecommon.cms.model.MyCommentsBaseBean;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.norrenia.procamera.entity.AttitudesRecordBean;
import com.norrenia.procamera.entity.CommentsInfoReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CommentsApi {

    /**
     * This path is the same as getSubComments; the two calls differ only in the type the response
     * is converted to.
     */
    @GET("public/contents/{comment-id}/sub-comments")
     Observable<CommentsInfoReplyBean> getCommentInfoReply(@Path("comment-id") long cid, @QueryMap Map<String, Object> params);

    @GET("public/contents/{content-id}/root-comments")
     Observable<CommentsBaseEntry> getRootComments(@Path("content-id") long id, @QueryMap Map<String, Object> params);

    /**
     * The caller builds the raw RequestBody, so its content type and encoding are set there, not
     * here.
     */
    @POST("public/contents/{content-id}/comments")
    Observable<String> addComments(@Path("content-id") long contentId, @Body RequestBody requestBody);


    @GET("public/users/current/comments")
    Observable<MyCommentsBaseBean> getMyComments(@QueryMap Map<String, Object> params);

    /**
     * No body is sent: the comment id in the path is the only input.
     */
    @POST("public/comments/{comment-id}/like")
    Observable<String> setCommentLike(@Path("comment-id") long commentId);


    /**
     * Two path placeholders are filled in order: the parameter CommentId fills content-id, and
     * replycommentId fills commentId.
     */
    @GET("public/contents/{content-id}/comments/{commentId}/attitudes")
    Observable<List<AttitudesRecordBean>> getCommentsAttitudesRecordList(@Path("content-id") long CommentId, @Path("commentId") long replycommentId, @QueryMap Map<String, Object> params);

    //取消评论点赞
    @POST("public/comments/{comment-id}/cancel-attitude")
    Observable<String> cancleCommentLike(@Path("comment-id") long commentId);


    //获取对应评论下面的子评论
    @GET("public/contents/{comment-id}/sub-comments")
    Observable<CommentsSubEntry> getSubComments(@Path("comment-id") long id, @QueryMap Map<String, Object> params);

    //删除评论
    @DELETE("public/contents/{content-id}/comments/{commentId}")
    Observable<String> deleteComment(@Path("content-id") long contentId, @Path("commentId") long commentId);


}
