/*
 * Drives a gallery screen: it loads gallery details, loads block pages for a banner and for a
 * list, and fills list items with data from the CMS. Block data comes from the DangZheng API; the
 * CmsApi batch call then adds video and publisher fields onto items of a block bean that was
 * fetched earlier. The caller must keep that order, first getting blocks and then passing the bean
 * and the joined content ids to getContentListMulit. Each method builds and subscribes its own
 * chain and reports through the inherited mView.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.contract.PartyBuildingGalleryContract;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.cms.entity.PartyGalleryDetailsBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyBuildingGalleryPresenter extends BaseMvpPresenter<PartyBuildingGalleryContract.View> implements PartyBuildingGalleryContract.Presenter {
    @Override
    public void getPartyGalleryDetails(long id) {
        // Details are fetched without a cache step, so every call hits the server.
        DangZhengApiHelper.getDangZhengApi()
                .getPartyGalleryDetails(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyGalleryDetailsBean>() {
                    @Override
                    protected void onSuccess(PartyGalleryDetailsBean data) {
                        mView.getPartyGalleryDetails(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPartyGalleryBlocksBanner(long id, Map<String, Object> map) {
        // Banner and list call the same endpoint and build the same cache key, so id 3 with
        // {page=1} gives "3{page=1}" for both; they differ only in which view callback receives
        // the result.
        DangZhengApiHelper.getDangZhengApi()
                .getPartygalleryBlocks(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), PartyGalleryBlocksBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyGalleryBlocksBean>() {
                    @Override
                    protected void onSuccess(PartyGalleryBlocksBean data) {
                        mView.getPartyGalleryBlocksBanner(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPartyGalleryBlocksList(long id, Map<String, Object> map) {
        // Same request and cache key as the banner method, delivered to the list callback instead.
        DangZhengApiHelper.getDangZhengApi()
                .getPartygalleryBlocks(id, map)
                .compose(CacheTransformer.transformerAddParam(id + map.toString(), PartyGalleryBlocksBean.class))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<PartyGalleryBlocksBean>() {
                    @Override
                    protected void onSuccess(PartyGalleryBlocksBean data) {
                        mView.getPartyGalleryBlocksList(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    /**
     * The ids string is the cache key, and a TypeToken supplies the full
     * ArrayList<ContentCmsEntry> type that a plain Class object could not carry through erasure.
     */
    @Override
    public void getContentListMulit(String ids, PartyGalleryBlocksBean galleryBlocksListBean) {
        CmsApi.getInstance()
                .getContentListMulti(ids)
                .compose(CacheTransformer.transformerAddParam(ids, new TypeToken<ArrayList<ContentCmsEntry>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<List<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(List<ContentCmsEntry> data) {
                        // Copy video id and publisher info from each CMS entry onto the matching block item
                        if (data != null && !data.isEmpty()) {
                            // For each returned entry, scan the block items for the one whose CMS
                            // content id matches.
                            for (int i = 0; i < data.size(); i++) {
                                // galleryBlocksListBean.getData() must be non-null whenever the
                                // response has entries, since its size is read on each pass.
                                for (int j = 0; j < galleryBlocksListBean.getData().size(); j++) {
                                    ContentCmsEntry cmsEntry = data.get(i);
                                    PartyGalleryBlocksBean.DataBean dataBean = galleryBlocksListBean.getData().get(j);
                                    // Items with no matching entry keep their earlier values, and
                                    // the break stops the scan at the first matching item, so a
                                    // duplicate item later in the list is not updated.
                                    if (cmsEntry.getId() == dataBean.getCms_content_id()) {
                                        long videoId = -1;
                                        // A video_id field takes precedence over the body
                                        // components; -1 stays as the value when neither source
                                        // has a video.
                                        Object object = cmsEntry.getFieldsMap().get("video_id");
                                        if (object != null) {
                                            // The field value is parsed through its text as a
                                            // double and rounded, so a value printed as "123.0"
                                            // becomes 123.
                                            videoId = Math.round(Double.parseDouble(object.toString()));
                                        } else {
                                            // Fallback: the first id in the body components' video
                                            // list, used only when that list exists and is
                                            // non-empty.
                                            ComponentsPostData componentsPostData = cmsEntry.getBodyComponents();
                                            if (componentsPostData != null && componentsPostData.getVideos() != null && componentsPostData.getVideos().size() > 0) {
                                                videoId = componentsPostData.getVideos().get(0);
                                            }
                                        }
                                        // Writes straight into the caller's bean, which is then
                                        // the same object handed to the view.
                                        dataBean.setVideoId(videoId);
                                        dataBean.setPublisher_id(cmsEntry.getPublisher_id());
                                        dataBean.setPublisher_avatar_url(cmsEntry.getPublisher_avatar_url());
                                        dataBean.setPublisher_nickname(cmsEntry.getPublisher_nickname());
                                        dataBean.setView_count(cmsEntry.getView_count());
                                        dataBean.setLike_count(cmsEntry.getLike_count());
                                        break;
                                    }
                                }
                            }
                        }
                        // Reached on null or empty data as well, so the view always gets the bean,
                        // unchanged in that case.
                        mView.getContentListMulit(galleryBlocksListBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }
}
