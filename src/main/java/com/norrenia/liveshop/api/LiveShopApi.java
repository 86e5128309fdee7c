/*
 * Declares the live-show endpoints: gifts, room commodities, lotteries, chat history and sending,
 * invitations, likes, room entry, categories, show details and playbacks. Room-scoped calls take
 * the room id in the X-DFSX-RoomId header alongside the show id in the path, so a caller needs
 * both values. Playback and invitation lists arrive wrapped in BaseResponseDfsx, while the other
 * methods return bare lists or beans. getPlaybackInfo is the only method returning a Call rather
 * than an Observable.
 */
package com.norrenia.liveshop.api;

import com.norrenia.liveshop.entity.CategoriesBean;
import com.norrenia.liveshop.entity.CommodityListBean;
import com.norrenia.liveshop.entity.GiftBean;
import com.norrenia.liveshop.entity.InvitationBean;
import com.norrenia.liveshop.entity.InvitationStatBean;
import com.norrenia.liveshop.entity.JoinLotteryBean;
import com.norrenia.liveshop.entity.LiveInfoBean;
import com.norrenia.liveshop.entity.LotteryBean;
import com.norrenia.liveshop.entity.RoomInfoBean;
import com.norrenia.liveshop.entity.ShowNoEndingBean;
import com.norrenia.liveshop.entity.message.UserChatMessage;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.modulecommon.liveshop.model.PlaybackInfoBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit flattens each QueryMap into URL query parameters, so getHistoryChat's limit, skip and
 * last_id, and getInvitation's pageSize and pageNo, go in the URL. sendGift, sendMessages and
 * enterRoom instead serialize their map as the JSON body. Show ids are long everywhere except
 * getShowDetail and getPlaybackInfo, which take them as Strings placed straight into the path.
 * Header values are supplied per call, and Retrofit leaves out a header whose value is null.
 * postLike posts with no body and no Content-Type header.
 */
public interface LiveShopApi {

    /**
     * 获取打赏礼物
     *
     * @return callback
     */
    @GET("public/gifts")
    Observable<ArrayList<GiftBean>> getGifts();

    /**
     * 直播间商品列表
     */
    @GET("public/shows/{show-id}/room/commodities")
    Observable<List<CommodityListBean>> getCommodities(@Path("show-id") long show_id,
                                                       @Header("X-DFSX-RoomId") String X_DFSX_RoomId);


    /**
     * 送礼物
     */
    @Headers("Content-Type: application/json")
    @POST("public/shows/{show-id}/room/gift/send-gift")
    Observable<Map<String, Long>> sendGift(@Path("show-id") long showId, @Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Body Map<String, Object> paramMap);

    /**
     * 未结束的直播
     */
    @GET("public/shows/not-ending")
    Observable<ArrayList<ShowNoEndingBean>> getNoEndingShows();

    /**
     * 回放列表
     */
    @GET("public/playbacks")
    Observable<BaseResponseDfsx<ArrayList<LiveInfoBean>>> getPlaybacks(@QueryMap HashMap<String, Object> map);

    /**
     * 加入抽奖
     */
    @Headers("Content-Type: application/json")
    @POST("public/shows/{id}/room/lotteries/{lottery_id}/participate")
    Observable<JoinLotteryBean> joinLottery(@Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Path("id") long id,
                                            @Path("lottery_id") long lottery_id);

    /**
     * 获取弹幕历史记录
     *
     * @param paramMap      limit 每页大小 skip 跳过记录数量 last_id 大于该id的数据 用于下一页滚动加载
     */
    @GET("public/shows/{showId}/room/chat/messages")
    Observable<ArrayList<UserChatMessage>> getHistoryChat(@Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Path("showId") long showId, @QueryMap HashMap<String, Object> paramMap);

    /**
     * 获取直播间邀请记录
     *
     * @param showId         直播id
     * @param X_DFSX_RoomId 房间id
     * @param paramMap       pageSize 页面大小 pageNo 页码
     */
    @GET("public/shows/{id}/room/invitation")
    @Headers("Content-Type: application/json")
    Observable<BaseResponseDfsx<List<InvitationBean>>> getInvitation(@Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Path("id") long showId, @QueryMap HashMap<String, Object> paramMap);

    /**
     * 获取直播间邀请统计
     *
     * @param showId         直播id
     */
    @GET("public/shows/{id}/room/invitation/stat")
    Observable<InvitationStatBean> getInvitationStat(@Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Path("id") long showId);

    /**
     * 抽奖公告
     */
    @GET("public/shows/{id}/room/lotteries")
    Observable<ArrayList<LotteryBean>> getLottery(@Header("X-DFSX-RoomId") String X_DFSX_RoomId, @Path("id") long showId);

    /**
     * 发送聊天
     */
    @Headers("Content-Type: application/json")
    @POST("public/shows/{show-id}/room/chat/messages")
    Observable<String> sendMessages(@Header("X-DFSX-RoomId") String X_DFSX_RoomId,
                                    @Path("show-id") long showId,
                                    @Body HashMap<String, Object> paramMap);

    /**
     * 点赞
     */
    @POST("public/shows/{show-id}/like")
    Observable<String> postLike(@Path("show-id") long show_id);

    /**
     * 加入直播间接口
     */
    @Headers("Content-Type: application/json")
    @POST("public/shows/{show-id}/enter-room")
    Observable<RoomInfoBean> enterRoom(@Path("show-id") long show_id, @Body HashMap<String, Object> body);


    /**
     * 分类
     *
     * @return callback
     */
    @GET("public/categories")
    Observable<ArrayList<CategoriesBean>> getCategories();


    /**
     * 获取直播详情
     *
     * @param id 直播id
     */
    @GET("public/shows/{id}")
    Observable<LiveInfoDetailBean> getShowDetail(@Path("id") String id);


    /**
     * 回放
     */
    @GET("public/shows/{show-id}/playback")
    Call<List<PlaybackInfoBean>> getPlaybackInfo(@Path("show-id") String showId);

}
