/*
 * Sends HTTP calls for a live-room show: payment, paid stream addresses, likes and comments on
 * image-text messages, sub-comment pages, room settings, videos, interactions, commodities, the
 * login check and the wallet balance. The constructor copies base URLs from AppApiManager once, so
 * an existing instance does not see later changes there. Most methods subclass DataRequest with a
 * jsonToBean that turns the response JSON into the result type. They build HttpParams with
 * LSLiveUtils' room header and the current user token, then hand the caller's callback to getData.
 * checkLoginInfo and getCoinsFromNet use HttpUtil listeners directly. getCommodityDetails returns
 * the string from HttpUtil.executeGet, and getCommodities calls it while parsing.
 */
package com.norrenia.lzcms.liveroom.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.LSLiveUtils;
import com.norrenia.lzcms.liveroom.entity.CommendEntry;
import com.norrenia.lzcms.liveroom.entity.CommodityModel;
import com.norrenia.lzcms.liveroom.entity.ImageTextConfigBean;
import com.norrenia.lzcms.liveroom.entity.InteractionListBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.entity.LiveServiceDetailsInfo;
import com.norrenia.lzcms.liveroom.entity.VideoBean;
import com.norrenia.lzcms.liveroom.entity.WalletAccountModel;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCameApi {
    private Context mContext;
    /**
     * Base for all /public/shows paths except the commodity list, which uses liveUrl.
     */
    public String severUrl = "";
    public String videoUrl = "";
    /**
     * Base for getInteractionLocalInfoList only.
     */
    public String interactionUrl = "";
    public String contentCmsUrl = "";
    /**
     * Base for getCommodityDetails.
     */
    private String eShopUrl = "";
    /**
     * Base for getCommodities, used in place of severUrl.
     */
    private String liveUrl = "";
    public ActivityCameApi(Context context){
        this.mContext = context;
        // Each URL is read here once, and the values are kept as plain strings.
        severUrl = AppApiManager.getInstance().getLiveServerUrl();
        interactionUrl = AppApiManager.getInstance().getInteractionBaseUrl();
        contentCmsUrl = AppApiManager.getInstance().getContentCmsBaseUrl();
        eShopUrl = AppApiManager.getInstance().getEshopUrl();
        liveUrl = AppApiManager.getInstance().getLiveUrl();
        videoUrl = AppApiManager.getInstance().getActivityCameraUrl() + "/public/videos/uploader";

    }
    /**
     * 点赞详评论
     * @param liveRoomId
     * @param showId
     * @param id  评论所点击的id
     * @param isRefresh true 刷新数据   false 为点赞和取消点赞
     * @param callback
     */
    public void praiseforCmsCommend(View view, String liveRoomId, long showId,long id, boolean isRefresh,
                                    DataRequest.DataCallbackTag callback) {
        // With isRefresh true nothing is sent and the callback is never invoked; otherwise the
        // five-argument overload sends the like request.
        if(isRefresh){
            return ;
        }else {
            praiseforCmsCommend(view, liveRoomId,showId,id,callback);
        }
    }
    /**
     * 验证登录信息
     */
    public void checkLoginInfo(final IDataCallBack<Boolean> dataCallBack) {
        // Unlike most methods here, the base server URL is read from AppApiManager on each call,
        // not taken from a field.
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/check-login";
        HttpParameters params = new HttpParameters();
        String token = AppUserManager.getInstance().getCurrentToken();
        // The body is never read. Any completed response reports true and any error reports false,
        // so the result shows only whether the token was accepted at the HTTP level.
        HttpUtil.doPost(url, params, token, new IHttpResponseListener() {

            @Override
            public void onError(Object tag, ApiException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // A null callback is allowed on both paths; the outcome is then only logged.
                if (dataCallBack == null) {
                    return;
                }
                dataCallBack.callBack(false);
            }

            @Override
            public void onComplete(Object tag, String response) {
                try {
                    if (dataCallBack != null) {
                        dataCallBack.callBack(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询账户金额
     *
     * @param callBack
     */
    public void getCoinsFromNet(final IDataCallBack<WalletAccountModel> callBack) {
        // GET with only the token; the account belongs to the current user, not to the live room.
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/account";
        String token = AppUserManager.getInstance().getCurrentToken();
        HttpUtil.doGet(url, token, new IHttpResponseListener() {
            @Override
            public void onError(Object tag, ApiException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (callBack == null) {
                    return;
                }
                // Callers must treat null as failure, because the error path delivers no model.
                callBack.callBack(null);
            }

            @Override
            public void onComplete(Object tag, String response) {
                try {
                    Gson gson = new Gson();
                    // If Gson throws, the exception is printed and the callback is never called,
                    // so the caller gets neither a model nor null.
                    WalletAccountModel model = gson.fromJson(response, WalletAccountModel.class);
                    if (callBack != null) {
                        callBack.callBack(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付
     */
    public void payShows(String liveRoomId, long id,DataRequest.DataCallbackTag callback){
        // Any non-null object counts as success. JSONObject.toString() of an empty object is "{}",
        // so an empty body also gives true.
        DataRequest<Boolean> dataRequest = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return false;
                }
                return true;
            }
        };
        // Show id 42 gives severUrl + "/public/shows/42/pay", posted with no body.
        String url = severUrl + "/public/shows/" + id + "/pay";
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.POST)
                .build();
        // The second getData argument is false here, while the paged list methods pass page > 1.
        dataRequest.getData(params, false).setCallback(callback);
    }

    /**
     * 获取付费流节点地址接口
     *
     * @param liveRoomId
     * @param showId
     * @param callback
     */
    public void getPayLiveStreamInfo(String liveRoomId, final long showId,
                                     DataRequest.DataCallback<LiveServiceDetailsInfo.StreamBean> callback) {

        // Maps the whole response object onto StreamBean. A parse error, or a null json that
        // throws at toString(), is caught and gives null.
        DataRequest<LiveServiceDetailsInfo.StreamBean> dataRequest = new DataRequest<LiveServiceDetailsInfo.StreamBean>(mContext) {
            @Override
            public LiveServiceDetailsInfo.StreamBean jsonToBean(JSONObject json) {
                try {
                    Gson gson = new Gson();
                    return gson.fromJson(json.toString(), LiveServiceDetailsInfo.StreamBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        String url = severUrl + "/public/shows/" + showId + "/paid-streams";
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        dataRequest.getData(params, false).setCallback(callback);
    }
    /**
     * 点赞详评论
     * @param liveRoomId
     * @param showId
     * @param id  评论所点击的id
     * @param callback
     */
    public void praiseforCmsCommend(View view, String liveRoomId, long showId, long id,
                                    DataRequest.DataCallbackTag callback) {
        DataRequest<Boolean> dataRequest = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return false;
                }
                return true;
            }
        };
        // Targets a comment, not a message. Show 7 and comment 99 give
        // ".../shows/7/room/image-text/messages/comments/99/like".
        String url = severUrl + "/public/shows/" + showId + "/room/image-text/messages/comments/" + id + "/like";


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bool",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Differs from praiseforCms in the comments path and the setBooleanParams(true) flag.
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.POST)
                .setBooleanParams(true)
                .build();
        dataRequest.getData(params, false).setCallback(callback);
    }

    /**
     * 点赞图文
     * @param liveRoomId
     * @param showId
     * @param id 图文ID
     * @param callback
     */
    public void praiseforCms(String liveRoomId, long showId,long id,
                             DataRequest.DataCallbackTag callback) {
        // Same success rule as payShows: any non-null object gives true.
        DataRequest<Boolean> dataRequest = new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return false;
                }
                return true;
            }
        };
        // Likes the image-text message itself, so the message id goes straight after /messages/.
        String url = severUrl + "/public/shows/" + showId + "/room/image-text/messages/" + id + "/like";

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.POST)
                .build();
        dataRequest.getData(params, false).setCallback(callback);
    }

    /**
     * 发布评论
     * @param liveRoomId
     * @param id
     * @param refCommentId 每个类的Id
     *  Root ID 对当前 “图文消息评论” 进行评论或回复。
        其他ID 回复其他“图文消息评论”
     * @param callback
     */
    public void pubCommend(String liveRoomId, long showid,long id,long refCommentId,String content, DataRequest.DataCallback callback) {
        // Returns the new comment's id: -1 when json is null, and 0 when the response has no "id",
        // because optLong defaults to 0.
        DataRequest<Long> dataRequest = new DataRequest<Long>(mContext) {
            @Override
            public Long jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return -1L;
                }
                Long Id = json.optLong("id");
                return Id;
            }
        };
        // Message id 5 under show 7 posts to ".../shows/7/room/image-text/messages/5/comments".
        String url = severUrl + "/public/shows/" + showid + "/room/image-text/messages/" + id + "/comments";

        JSONObject jsonObject = new JSONObject();
        try {
            // ref_comment_id and text form the JSON body, which setJsonParams below attaches to
            // the POST.
            jsonObject.put("ref_comment_id",refCommentId);
            jsonObject.put("text",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setJsonParams(jsonObject)
                .setRequestType(DataReuqestType.POST)
                .build();
        dataRequest.getData(params, false).setCallback(callback);
    }

//图文直播评论相关Api ...........................................................
    /*子评论*/
    public void startForChild(String liveRoomId, long showId,final long id,int page,
                              DataRequest.DataCallback<ArrayList<CommendEntry>> callback) {
//         取第page页 size条
        String primaryUrl = severUrl + "/public/shows/" + showId + "/room/image-text/messages/comments/" + id + "/sub-comments?";
        // The page size is fixed at 20. Page 2 gives "...sub-comments?page=2&size=20".
        String url = primaryUrl + "page=" + page + "&size=20";
        DataRequest<ArrayList<CommendEntry>> dataRequest = new DataRequest<ArrayList<CommendEntry>>(mContext) {
            @Override
            public ArrayList<CommendEntry> jsonToBean(JSONObject json) {
                // A null response gives null, not an empty list.
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ArrayList<CommendEntry> list = null;
                try {
                    // If "data" is missing the list stays null; an empty array gives an empty
                    // list.
                    JSONArray resultJsonArry = json.optJSONArray("data");
                    if (resultJsonArry != null) {
                        list = new ArrayList<>();
                        for (int i = 0; i < resultJsonArry.length(); i++) {
                            JSONObject commnetEntry = (JSONObject) resultJsonArry.get(i);
                            Gson gson = new Gson();
                            CommendEntry table = gson.fromJson(commnetEntry.toString(), CommendEntry.class);
                            // ref_comments is parsed into RefCommentsBean items and then set on
                            // the entry, replacing whatever Gson mapped. A missing or empty array
                            // sets null.
                            JSONArray refCommentsArray = commnetEntry.optJSONArray("ref_comments");
                            List<CommendEntry.RefCommentsBean> refCommnetsBean = null;
                            if (refCommentsArray != null && refCommentsArray.length() != 0) {
                                refCommnetsBean = new ArrayList<>();
                                for (int y = 0; y < refCommentsArray.length(); y++) {
                                    JSONObject refCommnetEntry = (JSONObject) refCommentsArray.get(y);
                                    Gson gson2 = new Gson();
                                    CommendEntry.RefCommentsBean refCommnent = gson2.fromJson(refCommnetEntry.toString(), CommendEntry.RefCommentsBean.class);
                                    refCommnetsBean.add(refCommnent);
                                }
                            }
                            table.setRef_comments(refCommnetsBean);
                            // Every child gets the id argument (the parent comment) as its root
                            // id, whatever the server sent.
                            table.setRoot_comment_id(id);

                            JSONObject refCommentJSONObject = commnetEntry.optJSONObject("ref_comment");
                            Gson gson3 = new Gson();
                            // optJSONObject returns null when "ref_comment" is missing; the
                            // referenced comment is then left unset.
                            if (refCommentJSONObject != null) {
                                CommendEntry.RefCommentBean refCommnent = gson3.fromJson(refCommentJSONObject.toString(), CommendEntry.RefCommentBean.class);
                                table.setRef_comment(refCommnent);
                            }
                            list.add(table);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        // Page 1 passes false to getData; later pages pass true.
        dataRequest.getData(params, (page > 1)).setCallback(callback);
    }


    /* 图文设置接口 */
    public void imageTextSetting(String liveRoomId, long showId, DataRequest.DataCallback<ImageTextConfigBean> callback) {
        DataRequest<ImageTextConfigBean> dataRequest = new DataRequest<ImageTextConfigBean>(mContext) {
            @Override
            public ImageTextConfigBean jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ImageTextConfigBean bean = null;
                try {
                    // getString throws if either key is missing; the catch then leaves bean null,
                    // which is returned.
                    String avatar = json.getString("host_avatar_url");
                    String name = json.getString("host_show_name");
                    bean = new ImageTextConfigBean(avatar,name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bean;
            }
        };
        String url = severUrl + "/public/shows/" + showId + "/room/image-text/config";

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        dataRequest.getData(params, false).setCallback(callback);
    }

    /**
     * 获取可见视频列表
     * @param liveRoomId
     * @param showId
     * @param page
     * @param callback
     */
    public void getVideoList(String liveRoomId, long showId,int page, DataRequest.DataCallback<ArrayList<VideoBean>> callback){
        DataRequest<ArrayList<VideoBean>> dataRequest = new DataRequest<ArrayList<VideoBean>>(mContext) {
            @Override
            public ArrayList<VideoBean> jsonToBean(JSONObject json) {
                // A null response gives null.
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ArrayList<VideoBean> list = null;
                try {
                    // A missing "result" makes resultJsonArry null. The loop's length() call then
                    // throws after list was created, and the catch returns the empty list.
                    JSONArray resultJsonArry = json.optJSONArray("result");
                    list = new ArrayList<>();
                    for (int i = 0; i < resultJsonArry.length(); i++) {
                        JSONObject commnetEntry = (JSONObject) resultJsonArry.get(i);
                        Gson gson = new Gson();
                        // If an element fails to parse, the catch returns the entries parsed
                        // before it and drops the rest.
                        VideoBean table = gson.fromJson(commnetEntry.toString(), VideoBean.class);
                        list.add(table);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
        // page does not appear in the URL; it only sets getData's second argument.
        String url = severUrl + "/public/shows/" + showId + "/room/videos";

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        dataRequest.getData(params,(page > 1)).setCallback(callback);
    }


    /*获取互动列表*/
    public void getInteractionList(String liveRoomId, long showId,int page, DataRequest.DataCallback<ArrayList<InteractionListBean>> callback){
        DataRequest<ArrayList<InteractionListBean>> dataRequest = new DataRequest<ArrayList<InteractionListBean>>(mContext) {
            @Override
            public ArrayList<InteractionListBean> jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ArrayList<InteractionListBean> list = null;
                try {
                    // Same parsing as getVideoList: a missing "result" gives an empty list, and a
                    // failure partway keeps the entries added so far.
                    JSONArray resultJsonArry = json.optJSONArray("result");
                    list = new ArrayList<>();
                    for (int i = 0; i < resultJsonArry.length(); i++) {
                        JSONObject commnetEntry = (JSONObject) resultJsonArry.get(i);
                        Gson gson = new Gson();
                        InteractionListBean table = gson.fromJson(commnetEntry.toString(), InteractionListBean.class);
                        list.add(table);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
        // Same show-scoped path pattern as the video list. page again affects only getData's
        // arguments.
        String url = severUrl + "/public/shows/" + showId + "/room/interactions";

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        // Uses the three-argument getData, with a third argument of false that the other methods
        // don't pass.
        dataRequest.getData(params,(page > 1),false).setCallback(callback);
    }

    /*互动接口获取列表*/
    public void getInteractionLocalInfoList(String liveRoomId ,String activityId,DataRequest.DataCallback<ArrayList<InteractionLocalListInfoBean>> callback){
        DataRequest<ArrayList<InteractionLocalListInfoBean>> dataRequest = new DataRequest<ArrayList<InteractionLocalListInfoBean>>(mContext) {
            @Override
            public ArrayList<InteractionLocalListInfoBean> jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ArrayList<InteractionLocalListInfoBean> list = null;
                try {
                    // Same parsing as getVideoList.
                    JSONArray resultJsonArry = json.optJSONArray("result");
                    list = new ArrayList<>();
                    for (int i = 0; i < resultJsonArry.length(); i++) {
                        JSONObject commnetEntry = (JSONObject) resultJsonArry.get(i);
                        Gson gson = new Gson();
                        InteractionLocalListInfoBean table = gson.fromJson(commnetEntry.toString(), InteractionLocalListInfoBean.class);
                        list.add(table);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
        // Uses the interaction base URL, with activityId appended as given and no show id in the
        // path.
        String url = interactionUrl + "/public/activities/"+activityId;

        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        dataRequest.getData(params,false).setCallback(callback);
    }


    /**
     * 获取商品列表
     * @param liveRoomId
     * @param showId
     * @param callback
     */
    public void getCommodities(String liveRoomId, long showId, DataRequest.DataCallback<List<CommodityModel>> callback){
        DataRequest<ArrayList<CommodityModel>> dataRequest = new DataRequest<ArrayList<CommodityModel>>(mContext) {
            @Override
            public ArrayList<CommodityModel> jsonToBean(JSONObject json) {
                if (json == null || TextUtils.isEmpty(json.toString())) {
                    return null;
                }
                ArrayList<CommodityModel> list = null;
                try {
                    JSONArray resultJsonArry = json.optJSONArray("result");
                    list = new ArrayList<>();
                    for (int i = 0; i < resultJsonArry.length(); i++) {
                        JSONObject commnetEntry = (JSONObject) resultJsonArry.get(i);
                        Gson gson = new Gson();
                        CommodityModel table = gson.fromJson(commnetEntry.toString(), CommodityModel.class);
                        // For items whose data type is "local", details are fetched one request
                        // per item inside jsonToBean. name, cover_url and sale_price are then
                        // copied onto the item's data.
                        if("local".equals(table.getData().getType())){
                            String info = getCommodityDetails(table.getData().getCommodityId());
                            JSONObject detailsJson = JsonCreater.jsonParseString(info);
                            // If checkThrowError or any getString/getInt throws, the catch returns
                            // only the items added so far. With items A (local, ok), B (local,
                            // failing), C, the list is [A].
                            JsonCreater.checkThrowError(detailsJson);
                            table.getData().setName(detailsJson.getString("name"));
                            table.getData().setCoverUrl(detailsJson.getString("cover_url"));
                            table.getData().setSalePrice(detailsJson.getInt("sale_price"));
                        }
                        list.add(table);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
        // Uses liveUrl, not severUrl, for the commodity list.
        String url = liveUrl + "/public/shows/"+showId+"/room/commodities";
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(url)
                .setHttpHeader(LSLiveUtils.getLiveHttpHeader(liveRoomId))
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET)
                .build();
        dataRequest.getData(params,false).setCallback(callback);
    }

    /*获取弹窗数据
    * title
    * Pictures
    * Price
    * */
    public String getCommodityDetails(long commodityId) {
        // Commodity 12 gives eShopUrl + "/public/commodities/12". The request has empty parameters
        // and the current token, and the string from executeGet is returned unchanged.
        String url = eShopUrl + "/public/commodities/" + commodityId;
        return HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
    }
}
