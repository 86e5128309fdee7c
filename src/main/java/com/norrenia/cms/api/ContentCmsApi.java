/*
 * Client for the cms content service plus live and lottery endpoints, building each URL by
 * concatenating a base address with a path. Blocking reads go through get(url), which returns the
 * raw body only after JsonCreater accepts it. Gson then maps the body to the requested type, and
 * getList swaps null for an empty list. Writes post or delete through HttpUtil with the current
 * token and reach DataRequest callbacks through toListener, while show mode and favorites use
 * DataRequest directly. The base URL and token are looked up on every call, so changes in
 * AppApiManager or AppUserManager apply to the next request.
 */
package com.norrenia.cms.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.cms.entity.CWLNamesBean;
import com.norrenia.cms.entity.CwlLatestBean;
import com.norrenia.core.CoreApp;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.exception.DsError;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.core.network.callback.BaseRequestCallback;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.model.BaseEntry;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.norrenia.modulecommon.liveshop.model.PlaybackInfoBean;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.usercenter.api.collect.CollectApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * cms 内容接口(直接拼 url)：get* 为同步请求，须在子线程调用，失败时返回 null(列表为空表)；
 * 带回调的为异步请求，在主线程回调。
 */
public class ContentCmsApi {

    /**
     * Used only to build DataRequest and CollectApi instances; the blocking getters do not touch
     * it.
     */
    private final Context mContext;
    /**
     * One Gson instance shared by every parse in this object.
     */
    private final Gson gson = new Gson();

    public ContentCmsApi(Context context) {
        mContext = context;
    }

    private static String cmsUrl() {
        return AppApiManager.getInstance().getContentcmsServerUrl();
    }

    private static String token() {
        return AppUserManager.getInstance().getCurrentToken();
    }

    /**
     * 同步 GET，返回响应文本；错误体或网络不通时为 null
     */
    private static String get(String url) {
        // Blocks until the reply arrives and always sends the current token.
        String body = HttpUtil.executeGet(url, new HttpParameters(), token());
        try {
            JSONObject json = JsonCreater.jsonParseString(body);
            // A body that does not parse into a JSON object counts as failure.
            if (json == null) {
                return null;
            }
            // Throws ApiException for a server-reported error. The catch maps it to null, so
            // callers see a single failure value.
            JsonCreater.checkThrowError(json);
        } catch (ApiException e) {
            return null;
        }
        // Returns the raw text rather than the parsed object, so callers can read fields or map
        // with Gson themselves.
        return body;
    }

    private <T> T get(String url, Type type) {
        String body = get(url);
        // The caller supplies the target type, either a Class or a TypeToken type for generic
        // lists.
        return body == null ? null : gson.fromJson(body, type);
    }

    private <T> List<T> getList(String url, Type type) {
        List<T> list = get(url, type);
        // Callers never get a null list, because a failed request gives a new empty ArrayList.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 内容详情
     */
    public ContentCmsInfoEntry getEnteyFromJson(long id) {
        return get(cmsUrl() + "/public/contents/" + id, ContentCmsInfoEntry.class);
    }

    /**
     * 栏目下一页内容
     */
    public List<ContentCmsEntry> getContentEntry(long columnId, int page, int size) {
        // Paging values go into the query string unchanged.
        String body = get(cmsUrl() + "/public/columns/" + columnId + "/contents?page=" + page + "&size=" + size);
        if (body == null) {
            return new ArrayList<>();
        }
        try {
            // Unlike getList, the list here sits under the "data" key. A reply without that key
            // becomes "[]" and so an empty list, and a body that is not an object reaches the
            // catch and also gives an empty list.
            return gson.fromJson(new JSONObject(body).optString("data", "[]"), new TypeToken<List<ContentCmsEntry>>() {
            }.getType());
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 栏目下的全部内容(快捷入口、推荐位等小栏目)
     */
    public List<ContentCmsEntry> getSyniColumnList(long columnId) {
        // Fetches page 1 with size 100, so a column with more items returns only that first page.
        return getContentEntry(columnId, 1, 100);
    }

    /**
     * 正文视频(id、封面、时长、播放地址)
     */
    public ContentCmsInfoEntry.VideosBean getWebVideoBeanById(long videoId) {
        return get(cmsUrl() + "/public/videos/" + videoId, ContentCmsInfoEntry.VideosBean.class);
    }

    /**
     * 按 id 取正文视频放进详情的 videoGroups
     */
    public void getRaltioComponentsIds(List<Long> pictureIds, List<Long> videoIds, List<Long> audioIds,
                                       List<Long> liveIds, List<Long> fileIds, ContentCmsInfoEntry entry) {
        // A null id list leaves the entry untouched. Otherwise videoGroups is replaced, not
        // appended to.
        if (videoIds == null) {
            return;
        }
        List<ContentCmsInfoEntry.VideosBean> videos = new ArrayList<>();
        for (Long id : videoIds) {
            // Makes one blocking request per id, in order. Ids whose lookup fails are skipped, so
            // the result can be shorter than videoIds.
            ContentCmsInfoEntry.VideosBean video = getWebVideoBeanById(id);
            if (video != null) {
                videos.add(video);
            }
        }
        entry.setVideoGroups(videos);
    }

    /**
     * 相关推荐
     */
    public List<ContentCmsEntry> getRelationContenList(long id, String types) {
        // types is appended to the query as given, without URL encoding.
        return getList(cmsUrl() + "/public/contents/" + id + "/recommend?types=" + types,
                new TypeToken<List<ContentCmsEntry>>() {
                }.getType());
    }

    /**
     * 点赞的用户
     */
    public List<ContentCmsInfoEntry.PraiseBean> getPraiseBeanList(long id) {
        return getList(cmsUrl() + "/public/contents/" + id + "/likes",
                new TypeToken<List<ContentCmsInfoEntry.PraiseBean>>() {
                }.getType());
    }

    /**
     * 当前用户是否已收藏
     */
    public boolean isFav(long id) {
        String body = get(cmsUrl() + "/public/contents/" + id + "/favored");
        // Looks for "true" anywhere in the reply text instead of reading a field. A failed request
        // gives false.
        return body != null && body.contains("true");
    }

    /**
     * 列表/详情上来源、时间、浏览数的展示方式，存到 CoreApp.showModeBean
     */
    public void getContentsShowMode(DataRequest.DataCallback<ContentsShowModeBean> callback) {
        // Builds the request, sends it through getData(..., false) and then attaches a callback. A
        // null callback is swapped for a no-op, so the result is still fetched and stored.
        new DataRequest<ContentsShowModeBean>(mContext) {
            @Override
            public ContentsShowModeBean jsonToBean(JSONObject json) {
                ContentsShowModeBean bean = gson.fromJson(json.toString(), ContentsShowModeBean.class);
                // The bean is stored on CoreApp inside jsonToBean, so the global is updated even
                // when the caller passes no callback.
                CoreApp.getInstance().showModeBean = bean;
                return bean;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(cmsUrl() + "/public/contents/show-mode").build(), false)
                .setCallback(callback == null ? new DataRequest.DataCallback<ContentsShowModeBean>() {
                    @Override
                    public void onSuccess(boolean isAppend, ContentsShowModeBean data) {
                    }

                    @Override
                    public void onFail(com.norrenia.core.exception.ApiException e) {
                    }
                } : callback);
    }

    /**
     * 列表项的类型(同 CollectApi 的规则)
     */
    public int getModeType(String type, int thumbnailCount) {
        // Creates a new CollectApi per call, so both mapping rules stay defined in CollectApi
        // alone.
        return new CollectApi(mContext).getModeType(type, thumbnailCount);
    }

    public int getShowModeType(int listItemMode, String type) {
        return new CollectApi(mContext).getShowModeType(listItemMode, type);
    }

    /**
     * 栏目列表第 start 到 end 条之间的广告，按插入位置
     */
    public Observable<Map<Integer, AdsEntry>> getListAdsEntry(long columnId, int start, int end) {
        // Looks up the ad service on each call. When no module provides it, an empty map is
        // emitted at once.
        IAdService adService = ModuleContext.getInstance().getServiceInstanceByType(IAdService.class);
        if (adService == null) {
            return Observable.just(Collections.emptyMap());
        }
        // The third argument is a count: start 20 and end 40 ask for 20 positions.
        return adService.getListAds(columnId, start, end - start);
    }

    public void onADClickNetRequest(long adsId, long adId, RequestAdWareStyle style) {
        IAdService adService = ModuleContext.getInstance().getServiceInstanceByType(IAdService.class);
        if (adService != null) {
            // With no ad module, the click is not reported anywhere.
            adService.onAdClick(adsId, adId, style);
        }
    }

    /**
     * 分享后上报(分享任务)
     */
    public static void uploadShareNewsTask(Context context) {
        // Posts an empty body to the base server, not the cms server, and ignores both outcomes.
        HttpUtil.doPost(AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/tasks/share",
                new HttpParameters(), token(), new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                    }

                    @Override
                    public void onError(Object tag, com.norrenia.core.exception.ApiException e) {
                    }
                });
    }

    //---------------- 评论、点赞、收藏(异步) ----------------

    private static IHttpResponseListener toListener(DataRequest.DataCallback callback) {
        return new IHttpResponseListener() {
            @Override
            public void onComplete(Object tag, String response) {
                // A null callback is allowed, and the outcome is then dropped.
                if (callback != null) {
                    // Success always reports isAppend false and data true. The response text is
                    // discarded, so callers learn only that the call completed.
                    callback.onSuccess(false, true);
                }
            }

            @Override
            public void onError(Object tag, com.norrenia.core.exception.ApiException e) {
                if (callback != null) {
                    // Errors pass through unchanged.
                    callback.onFail(e);
                }
            }
        };
    }

    /**
     * 删除自己的评论
     */
    public void deleteCmsCommend(long commentId, int type, DataRequest.DataCallback callback) {
        // Deletes through the current user's comment path with an empty parameter set.
        HttpUtil.doDel(cmsUrl() + "/public/users/current/comments/" + commentId, new HttpParameters(), token(), toListener(callback));
    }

    public void deleteCmsCommend(long commentId, int type, BaseRequestCallback<BaseEntry> callback) {
        // Adapts the DataCallback form to BaseRequestCallback: success yields an empty BaseEntry,
        // and failure yields a DsError carrying the exception message.
        deleteCmsCommend(commentId, type, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean isAppend, Object data) {
                callback.onSuccess(new BaseEntry());
            }

            @Override
            public void onFail(com.norrenia.core.exception.ApiException e) {
                callback.onFailure(new DsError(e.getMessage()));
            }
        });
    }

    /**
     * 发表评论，parentId 为回复的评论(0 为直接评论内容)
     */
    public void createCmsCommend(long cmsId, long parentId, String content, DataRequest.DataCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // The body fields ref_comment_id and text are wrapped in HttpParameters for the POST.
            json.put("ref_comment_id", parentId);
            json.put("text", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.doPost(cmsUrl() + "/public/contents/" + cmsId + "/comments", new HttpParameters(json), token(), toListener(callback));
    }

    public void pubContentPraise(long cmsId, DataRequest.DataCallback callback) {
        HttpUtil.doPost(cmsUrl() + "/public/contents/" + cmsId + "/like", new HttpParameters(), token(), toListener(callback));
    }

    public void cancelCmsPraise(long cmsId, DataRequest.DataCallback callback) {
        // The undo goes to the cancel-attitude path rather than to a like-specific one.
        HttpUtil.doPost(cmsUrl() + "/public/contents/" + cmsId + "/cancel-attitude", new HttpParameters(), token(), toListener(callback));
    }

    /**
     * 踩
     */
    public void pubContentStamp(long cmsId, DataRequest.DataCallback callback) {
        HttpUtil.doPost(cmsUrl() + "/public/contents/" + cmsId + "/dislike", new HttpParameters(), token(), toListener(callback));
    }

    /**
     * 收藏(true) / 取消收藏(false)
     */
    public void farityToptic(long cmsId, boolean isFav, DataRequest.DataCallback callback) {
        // The same favor URL serves both directions. setBooleanParams(isFav) carries which
        // direction, and the token is set explicitly.
        new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // The reply body is not read, so on success the callback receives the requested
                // isFav value itself.
                return isFav;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(cmsUrl() + "/public/contents/" + cmsId + "/favor")
                .setBooleanParams(isFav).setToken(token()).build(), false).setCallback(callback);
    }

    //---------------- 直播 ----------------

    public LiveInfoDetailBean getLiveInfoDetail(long showId) {
        // Live endpoints use the live server address instead of the cms one.
        return get(AppApiManager.getInstance().getLiveServerUrl() + "/public/shows/" + showId, LiveInfoDetailBean.class);
    }

    public List<PlaybackInfoBean> getLiveInfoBackDetail(long showId) {
        return getList(AppApiManager.getInstance().getLiveServerUrl() + "/public/shows/" + showId + "/playbacks",
                new TypeToken<List<PlaybackInfoBean>>() {
                }.getType());
    }

    //---------------- 福彩开奖 ----------------

    public List<CWLNamesBean> getCWLNames() {
        return getList(cmsUrl() + "/public/cwl/names", new TypeToken<List<CWLNamesBean>>() {
        }.getType());
    }

    /**
     * 某一玩法最新一期
     */
    public CwlLatestBean getLastestCwl(String name) {
        // name goes into the path unencoded, and size=1 asks for only the latest draw.
        return get(cmsUrl() + "/public/cwl/" + name + "?size=1", CwlLatestBean.class);
    }

    /**
     * 某一玩法最近 size 期
     */
    public List<CwlLatestBean.DataBean> getCwlList(String name, int size) {
        CwlLatestBean bean = get(cmsUrl() + "/public/cwl/" + name + "?size=" + size, CwlLatestBean.class);
        // A failed request and a reply without data both give an empty list.
        return bean == null || bean.getData() == null ? new ArrayList<>() : bean.getData();
    }
}
