/*
 * Detail-page data layer built on CollectApi, so the comment dialog and the follow request come
 * from the parent and share its context. getCotentInfo assembles one ContentCmsInfoEntry on an io
 * thread with blocking calls in a fixed order: the detail, then videos from the body components,
 * then praise users and related items, and hands the result to the consumer on the main thread.
 * Comment lists and comment likes go through DataRequest callbacks, while navigation, web pages
 * and sharing are handed to NavigationManager, WhiteTopBarActRouter and ShareFactory.
 */
package com.norrenia.cms.business.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.fragment.recommend.RecommendPresenter;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.norrenia.usercenter.api.collect.CollectApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * cms 详情页的数据与操作：详情(含正文视频、相关推荐)、评论列表、评论点赞、评论框(沿用 CollectApi 的评论弹窗)、
 * 打开内容/网页、分享、关注。
 */
public class NewsDetailHelper extends CollectApi {

    /**
     * Sent as size on each root-comments request.
     */
    private static final int COMMEND_PAGE_SIZE = 20;

    private final Context mContext;
    private final ContentCmsApi mContentCmsApi;

    public NewsDetailHelper(Context context) {
        super(context);
        mContext = context;
        // One ContentCmsApi per helper, used for the blocking calls inside getCotentInfo and by
        // callers through getmContentCmsApi.
        mContentCmsApi = new ContentCmsApi(context);
    }

    public ContentCmsApi getmContentCmsApi() {
        return mContentCmsApi;
    }

    /**
     * 内容详情，在子线程取详情、正文组件(body_components：视频、附件)、点赞的用户与相关推荐，主线程回调；
     * 失败时回调一个空的详情(id 为 0)。视频稿件的播放地址取 fields 里 video_id 的视频。
     *
     * @param type "video" 时相关推荐取视频，否则取同类型
     */
    public void getCotentInfo(long id, String type, Consumer<ContentCmsInfoEntry> consumer) {
        // fromCallable keeps every blocking HTTP call below off the caller's thread; any exception
        // thrown inside ends in onErrorReturnItem.
        Observable.fromCallable(() -> {
            String body = HttpUtil.executeGet(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/contents/" + id,
                    new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
            JSONObject json = JsonCreater.jsonParseString(body);
            // If this throws, the chain ends in onErrorReturnItem and the consumer gets the empty
            // entry instead of a half-filled one.
            JsonCreater.checkThrowError(json);
            ContentCmsInfoEntry entry = new Gson().fromJson(body, ContentCmsInfoEntry.class);
            JSONObject components = json.optJSONObject("body_components");
            // Missing components become an empty object so the later optJSONArray and optString
            // lookups yield nothing instead of a NullPointerException, and the entry still stores
            // "{}".
            if (components == null) {
                components = new JSONObject();
            }
            entry.setBodyComponeds(components.toString());
            List<Long> videoIds = new ArrayList<>();
            JSONArray videos = components.optJSONArray("videos");
            for (int i = 0; videos != null && i < videos.length(); i++) {
                videoIds.add(videos.optLong(i));
            }
            JSONObject fields = json.optJSONObject("fields");
            // For a video item the main video id joins the same list as the body videos, so a
            // single getRaltioComponentsIds call covers both.
            if ("video".equals(entry.getType()) && fields != null && fields.has("video_id")) {
                videoIds.add(fields.optLong("video_id"));
            }
            mContentCmsApi.getRaltioComponentsIds(null, videoIds, null, null, null, entry);
            // Only for a video item without a url of its own: the first video group's version url
            // becomes the playable url, so the order of videoGroups decides which video plays.
            if ("video".equals(entry.getType()) && TextUtils.isEmpty(entry.getUrl()) && !entry.getVideoGroups().isEmpty()
                    && entry.getVideoGroups().get(0).getVersions() != null) {
                entry.setUrl(entry.getVideoGroups().get(0).getVersions().getUrl());
            }
            // Files default to "[]" so fileGroups is an empty list rather than null when the body
            // has no attachments.
            entry.setFileGroups(new Gson().fromJson(components.optString("files", "[]"), new TypeToken<List<ContentCmsInfoEntry.FileBean>>() {
            }.getType()));
            entry.setPraiseBeanList(mContentCmsApi.getPraiseBeanList(id));
            // When the page was opened as video, related items are requested as video whatever the
            // entry's own type is.
            entry.setRaletionList(mContentCmsApi.getRelationContenList(id, "video".equals(type) ? "video" : entry.getType()));
            return entry;
        }).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new ContentCmsInfoEntry())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 内容的一级评论，每页 20 条；回调的布尔值为是否追加(第 2 页起)，评论总数存入 ColumnBasicListManager
     */
    public void getCommendList(long id, int page, DataRequest.DataCallback<List<CommendCmsEntry>> callback) {
        // page > 1 becomes DataRequest's append flag, so callers must count pages from 1.
        new DataRequest<List<CommendCmsEntry>>(mContext) {
            @Override
            public List<CommendCmsEntry> jsonToBean(JSONObject json) {
                // Side effect during parsing: the total goes into the shared manager for the page
                // to read, so it reflects the latest page fetched.
                ColumnBasicListManager.getInstance().setCmsCommendTotal(json.optLong("total"));
                return new Gson().fromJson(json.optString("data", "[]"), new TypeToken<List<CommendCmsEntry>>() {
                }.getType());
            }
        }.getData(new DataRequest.HttpParamsBuilder()
                .setUrl(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/contents/" + id + "/root-comments?page=" + page + "&size=" + COMMEND_PAGE_SIZE)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), page > 1).setCallback(callback);
    }

    /**
     * 评论点赞(isLike 为 false) / 取消点赞(isLike 为 true)；回调带上 view 作为 tag，结果为是否成功
     */
    public void praiseforCmsCommend(View view, long commendId, boolean isLike, DataRequest.DataCallbackTag<Boolean> callback) {
        // Returns without a request and without any callback when checkLogin fails, so callers
        // must not wait on a result in that case.
        if (!AppUserManager.getInstance().checkLogin(mContext)) {
            return;
        }
        new DataRequest<Boolean>(mContext) {
            @Override
            public Boolean jsonToBean(JSONObject json) {
                // Any successful response counts as success; the body is not read.
                return true;
            }
        }.getData(new DataRequest.HttpParamsBuilder()
                .setUrl(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/comments/" + commendId + (isLike ? "/cancel-attitude" : "/like"))
                .setRequestType(DataReuqestType.POST).setTagView(view)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(callback);
    }

    /**
     * 按内容类型打开内容
     */
    public void goDetail(ContentCmsEntry entry) {
        NavigationManager.navigation(mContext, entry);
    }

    /**
     * 在应用内网页打开 url(广告链接等)
     */
    public void gotoWebUrl(ShareContent shareContent, String url) {
        // Stored in shareContent too, which travels to NewsWebVoteFragment as "object" alongside
        // the url key it loads.
        shareContent.setUrl(url);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", shareContent);
        bundle.putString("BaseAndroidWebFragment_web_url", url);
        WhiteTopBarActRouter.routeAct(mContext, NewsWebVoteFragment.class.getName(), shareContent.getTitle(), R.drawable.cvideo_share, bundle);
    }

    /**
     * 列表中的广告转为列表项
     */
    public ContentCmsEntry covertToContent(AdsEntry adsEntry) {
        return RecommendPresenter.adCovertCms(adsEntry);
    }

    public void onSharePlatfrom(SharePlatform platform, ShareContent shareContent) {
        // Forces the web-page share type whatever the caller set, before ShareFactory creates the
        // sharer for the platform.
        shareContent.type = ShareContent.UrlType.WebPage;
        ShareFactory.createShare(mContext, platform).share(shareContent);
    }

    /**
     * 关注(state 为 1) / 取消关注作者；CollectApi.attentionAuthor 以 0 表示关注
     */
    public void setNewAttentionUser(long userId, int state, DataRequest.DataCallback callback) {
        // Maps 1 to 0 and every other state to 1, so state 2, for example, also unfollows.
        attentionAuthor(userId, state == 1 ? 0 : 1, callback);
    }
}
