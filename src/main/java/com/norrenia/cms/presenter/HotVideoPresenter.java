/*
 * Presenter for the hot-video screen. It loads a channel's content list and builds a video detail
 * with playback data, related items, likes, favourite and follow state. It also sends collect and
 * like changes through CmsApi. Every request goes through Transformer.switchSchedulers and a
 * CommonObserver that forwards the success value to mView. The extra detail lookups sit in a map
 * step before switchSchedulers, so they run on the thread that emits the detail response, before
 * the view is called.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.api.CmsTopicApi;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.contract.HotVideoContract;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotVideoPresenter extends BaseMvpPresenter<HotVideoContract.View> implements HotVideoContract.Presenter {


    @Override
    public void getContents(long channelId, Map<String, Object> params) {
        CmsApi.getInstance().getContents(channelId, params)
                .compose(Transformer.<BaseListModel<ContentCmsEntry>>switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> result) {
                        // Only result.getList() reaches the view; the rest of the model is not
                        // passed on.
                        mView.getContents(result.getList());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getContentDetail(long id) {
        CmsApi.getInstance()
                .getContentDetail(id)
                .map(entry -> {
                    // Both helper APIs are created anew from the application instance for each
                    // detail response.
                    ContentCmsApi contentApi = new ContentCmsApi(CoreApp.getAppInstance());
                    CmsTopicApi topicApi = new CmsTopicApi(CoreApp.getAppInstance());
                    if (entry.getFieldsMap() != null && entry.getFieldsMap().containsKey("video_id")) {
                        // The value is cast to double and then truncated to long, so 12345.0
                        // becomes 12345. A value that is not a Double throws ClassCastException,
                        // and a null value throws on unboxing.
                        double video_id = (double) entry.getFieldsMap().get("video_id");
                        List<Long> cmsIds = new ArrayList<>();
                        cmsIds.add((long) video_id);
                        // The entry is passed in with a single id. The lines below read
                        // getVideoGroups afterwards and tolerate it being null or empty.
                        contentApi.getRaltioComponentsIds(null, cmsIds, null, null, null, entry);
                        if (entry.getVideoGroups() != null && !entry.getVideoGroups().isEmpty()) {
                            // Only the first video group is used: its versions URL becomes the
                            // play URL and its cover URL becomes the thumbnail. Null versions keep
                            // the existing URL but still set the thumbnail.
                            ContentCmsInfoEntry.VideosBean bean = entry.getVideoGroups().get(0);
                            if (bean != null) {
                                if (bean.getVersions() != null)
                                    entry.setUrl(bean.getVersions().getUrl());
                                entry.setVideoThumb(bean.getCoverUrl());
                            }
                        }
                    }
                    // Related content is fetched for every detail, not only those with a video_id,
                    // using the "video" type. A null or empty result leaves the entry's related
                    // list unchanged.
                    List<ContentCmsEntry> relationContenList = contentApi.getRelationContenList(entry.getId(), "video");
                    if (relationContenList != null && !relationContenList.isEmpty()) {
                        entry.setRaletionList(relationContenList);
                    }
                    // The like list and the favourite flag are filled for every entry id, whether
                    // or not it has a video.
                    entry.setPraiseBeanList(contentApi.getPraiseBeanList(entry.getId()));
                    entry.setIsFav(contentApi.isFav(entry.getId()));
                    Account u = AppUserManager.getInstance().getUser();
                    if (u != null && u.getUser() != null) {
                        // The follow lookup is skipped for a signed-out user and for the user's
                        // own content, and then the attend flag keeps its previous value.
                        // Otherwise, only a result of 1 counts as following.
                        if (entry.getAuthor_id() != u.getUser().getId()) {
                            int isAttend = topicApi.isAttentionOther(entry.getAuthor_id());
                            entry.setAttend(isAttend == 1);
                        }
                    }
                    return entry;
                })
                .compose(Transformer.<ContentCmsInfoEntry>switchSchedulers())
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {
                    @Override
                    protected void onSuccess(ContentCmsInfoEntry result) {
                        mView.getContentDetail(result);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getCollectState(long id) {
        CmsApi.getInstance().getCollectState(id)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // The raw response text is searched for "true", so any body containing
                        // that substring counts as collected.
                        mView.changeCollect(result.contains("true"));
                    }
                });
    }

    @Override
    public void collect(long id, boolean isCollect) {
        CmsApi.getInstance().cmsCollect(id, isCollect)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // The view receives the requested state isCollect, not a value read from
                        // the response. A failed request produces no view callback.
                        mView.collectChangeSuccess(isCollect);
                    }
                });
    }

    @Override
    public void cmsContentPraise(long id, boolean isPraise) {
        // isPraise selects the like or the unlike endpoint, and on success the view receives true
        // or false to match the request.
        if (isPraise) {
            CmsApi.getInstance().cmsContentLike(id)
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onSuccess(String result) {
                            mView.changeLikeSuccess(true);
                        }
                    });
        } else {
            CmsApi.getInstance().cmsContentLikeCancel(id)
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onSuccess(String result) {
                            mView.changeLikeSuccess(false);
                        }
                    });
        }

    }
}
