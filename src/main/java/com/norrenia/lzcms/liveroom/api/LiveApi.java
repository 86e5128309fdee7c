/*
 * Retrofit interface for the live service. Each method returns an RxJava Observable that performs
 * the HTTP call when subscribed. @Path fills the show id into the URL, @QueryMap entries become
 * query parameters, and @Body maps are serialized as the request body. Methods that act inside a
 * room also send the room id, obtained from enterRoom, in the X-DFSX-RoomId header; Retrofit omits
 * a @Header whose value is null.
 */
package com.norrenia.lzcms.liveroom.api;

import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.norrenia.lzcms.liveroom.entity.EnterRoomInfo;
import com.norrenia.lzcms.liveroom.entity.GiftModel;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.ImageTextMessage;
import com.norrenia.lzcms.liveroom.entity.InteractionListBean;
import com.norrenia.lzcms.liveroom.entity.LiveChatMessageListBean;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.entity.LiveServiceMultilineVideoInfo;
import com.norrenia.lzcms.liveroom.entity.NoTalkUser;
import com.norrenia.lzcms.liveroom.entity.OnLineMember;
import com.norrenia.lzcms.liveroom.entity.VideoBean;
import com.norrenia.lzcms.liveroom.entity.live.SearchLiveData;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 直播服务接口，地址相对直播服务（live）的基地址；直播间内的接口用请求头 X-DFSX-RoomId 带上进入直播间时得到的房间 id。
 */
public interface LiveApi {

    /*直播列表*/
    @GET("public/shows")
    Observable<SearchLiveData> getLiveServiceListData(@QueryMap Map<String, Object> map);

    /*推荐直播*/
    @GET("public/shows/recommended")
    Observable<SearchLiveData> getLiveServiceRecommendListData(@QueryMap Map<String, Object> map);

    /**
     * All ids travel as one string in a single path segment, and one LiveInfo comes back per show.
     */
    @GET("public/shows/multi/{ids}")
    Observable<List<LiveInfo>> getMultiLives(@Path("ids") String ids);

    @GET("public/shows/{id}")
    Observable<LiveServiceDetailsInfo> getLiveServiceDetailsInfo(@Path("id") long id);

    @GET("public/shows/{id}/playback")
    Observable<List<LiveServiceMultilineVideoInfo>> getLiveServicePlaybackFiles(@Path("id") long id);

    /*是否已能进入加密直播间（无密码或已验证过密码）*/
    @GET("public/shows/{id}/room/can-enter")
    Observable<String> canEnterPaivacyRoom(@Path("id") long id);

    /**
     * The returned EnterRoomInfo.getRoomId() is the value AbsChatRoomActivity later passes as
     * X-DFSX-RoomId to the room-scoped calls below.
     */
    @POST("public/shows/{id}/enter-room")
    Observable<EnterRoomInfo> enterRoom(@Path("id") long id, @Body Map<String, Object> map);

    @POST("public/shows/{id}/pay")
    Observable<String> payShows(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    /**
     * Returns only the play address of the paid stream, as LiveServiceDetailsInfo.StreamBean.
     */
    @GET("public/shows/{id}/paid-streams")
    Observable<LiveServiceDetailsInfo.StreamBean> getPaidStreams(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    /**
     * Unlike the room calls, this sends no room header and needs only the show id.
     */
    @POST("public/shows/{id}/like")
    Observable<String> showsLike(@Path("id") long id);

    @GET("public/shows/{id}/introduction")
    Observable<String> getLiveIntro(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    /**
     * AbsChatRoomActivity asks for page 1 with size 20 and reads only the total.
     */
    @GET("public/shows/{id}/room/online-members")
    Observable<OnLineMember> getOnlineMembers(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @QueryMap Map<String, Object> map);

    @GET("public/shows/{id}/room/forbidden-users")
    Observable<List<NoTalkUser>> getForbiddenSpeakUsers(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    @GET("public/shows/{id}/room/chat/messages")
    Observable<List<LiveChatMessageListBean>> getChatList(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @QueryMap Map<String, Object> map);

    /**
     * AbsChatRoomActivity.sendMessage puts the text under the key "message".
     */
    @POST("public/shows/{id}/room/chat/messages")
    Observable<String> sendChatMessage(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @Body Map<String, Object> map);

    /**
     * Takes no arguments and returns the whole gift list; GiftMessage calls it again for every
     * gift message it resolves.
     */
    @GET("public/gifts")
    Observable<List<GiftModel>> getAllGifts();

    @POST("public/shows/{id}/room/gift/send-gift")
    Observable<String> sendGift(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @Body Map<String, Object> map);

    @GET("public/shows/{id}/room/interactions")
    Observable<ArrayList<InteractionListBean>> getInteractionsList(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    @GET("public/shows/{id}/room/commodities")
    Observable<ArrayList<CommodityModel>> getCommoditiesListData(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    @GET("public/shows/{id}/room/videos")
    Observable<ArrayList<VideoBean>> getLiveVideoListData(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @QueryMap Map<String, Object> map);

    @GET("public/shows/{id}/room/image-text/config")
    Observable<ImageTextConfigBean> getImageTextConfig(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id);

    @GET("public/shows/{id}/room/image-text/messages")
    Observable<ArrayList<ImageTextMessage>> getImageTextMessagesList(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @QueryMap Map<String, Object> map);

    /**
     * Although its name starts with "get", this is a POST, and it carries both the show id and the
     * message id in the path.
     */
    @POST("public/shows/{id}/room/image-text/messages/{messageId}/like")
    Observable<String> getImageTextMessagesLike(@Header("X-DFSX-RoomId") String roomId, @Path("id") long id, @Path("messageId") long messageId);
}
