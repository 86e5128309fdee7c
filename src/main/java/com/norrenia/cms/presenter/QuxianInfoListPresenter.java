/*
 * Loads content lists for a CMS column id and hands them to the contract's view. getNoticeData
 * fetches one fixed page and passes the entries straight through. getData fetches the requested
 * page, then asks CmsComponentsRepo.getComponents for the videos, pictures and specials those
 * entries refer to. It copies those details onto the same entry objects with
 * setComponentDataToContent and only then reports success. Every failure, in either request,
 * reaches the view's getDataFailed with the exception message.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.contract.QuxianInfoListContract;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.SpecialsBaseBean;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CancelTagObserver;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuxianInfoListPresenter extends BaseMvpPresenter<QuxianInfoListContract.View> implements QuxianInfoListContract.Presenter {

    @Override
    public void getNoticeData(long id) {
        // Always asks for the first page of ten entries, and unlike getData the entries are not
        // enriched with component details before the view gets them.
        Map<String,Object> map =new HashMap<>();
        map.put("size",10);
        map.put("page",1);
        CmsApi.getInstance().getContents(id,map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CancelTagObserver<BaseListModel<ContentCmsEntry>>(this) {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> contentCmsModel) {
                        mView.getNoticeDataSucceed(contentCmsModel.getList());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        mView.getDataFailed(e.getMessage());

                    }

                    // Returning true tells the observer not to show its own toast, so the error is
                    // reported only through the view's getDataFailed.
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getData(final long id, final int page, int size) {

        Map<String,Object> map =new HashMap<>();
        map.put("size",size);
        map.put("page",page);
        CmsApi.getInstance().getContents(id,map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CancelTagObserver<BaseListModel<ContentCmsEntry>>(this) {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> contentCmsModel) {

                        // The view is only updated after the components request completes; if it
                        // fails, getDataFailed is called.
                        CmsComponentsRepo.getComponents(contentCmsModel.getList()).subscribe(new CommonObserver<ComponentsBaseBean>() {
                            @Override
                            protected void onSuccess(ComponentsBaseBean components) {
                                // Must run before getDataSucceed because it writes the fetched
                                // details into the very entry objects the view receives.
                                setComponentDataToContent(components, contentCmsModel.getList());
                                // page==1 is true only for the first page, so the view can tell a
                                // fresh first page from a later one; for example page 3 passes
                                // false.
                                mView.getDataSucceed(contentCmsModel.getList(), page==1);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                mView.getDataFailed(e.getMessage());
                            }

                            @Override
                            protected boolean isHideToast() {
                                return true;
                            }
                        });
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // This is failure of the content request itself, in which case the
                        // components request is never made.
                        mView.getDataFailed(e.getMessage());

                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Matches each entry to the components response by id and writes the found details onto the
     * entry in place, the same way as CmsComponentsRepo.setComponentDataToContent, except that
     * there is no pictureset case, so pictureset entries are left untouched here.
     */
    private void setComponentDataToContent(ComponentsBaseBean components, List<ContentCmsEntry> contentInfos){
        for(ContentCmsEntry contentInfo : contentInfos){
            Map<String, Object> map = contentInfo.getFieldsMap();
            // Typed entries need a fields map to match on, so a null or empty map skips them,
            // while default entries go on because they take their video id from the body
            // components instead.
            if(!"default".equals(contentInfo.getType())){
                if(map == null || map.isEmpty()){
                    continue;
                }
            }

            switch (contentInfo.getType()){
                case "video":
                    // The loop does not stop at a match, so if the response holds the same video
                    // id twice, the later one's duration, URL and vertical flag are what remain.
                    for (int i = 0; i< components.getVideos().size(); i++){
                        VideoContent videoContent = components.getVideos().get(i);
                        // Ids arrive in the map as Double and are cut to long before comparing,
                        // for example 42.0 becomes 42.
                        long id = (long) ((Double) map.get("video_id")).doubleValue();
                        if(id == videoContent.getId()){
                            contentInfo.setVideoDuration(videoContent.getDuration());
                            contentInfo.setVideoUrl(videoContent.getVideoUrl());
                            contentInfo.setVerticalFull(videoContent.isVerticalFull());
                        }
                    }
                    break;
                case "special":
                    if(map.get("banner_id") != null){
                        long id = (long) ((Double) map.get("banner_id")).doubleValue();
                        // Stops at the first picture whose id equals the banner id and stores that
                        // picture's URL.
                        for(ContentCmsInfoEntry.GroupImgsBean img : components.getPictures()){
                            if(img.getId() == id){
                                contentInfo.setSpecialPicUrl(img.getUrl());
                                break;
                            }
                        }
                    }

                    if(map.get("special_id") != null){
                        long id = (long) ((Double) map.get("special_id")).doubleValue();
                        for (SpecialsBaseBean specialsBaseBean : components.getSpecials()) {
                            if (specialsBaseBean.getId() == id && CollectionUtil.isValid(specialsBaseBean.getBlocks())) {
                                // Only the first block's contents are taken because the loop
                                // breaks after one pass, and the CollectionUtil.isValid check
                                // above ensures there is a block to take.
                                for(SpecialsBaseBean.BlocksBean blocksBean : specialsBaseBean.getBlocks()){
                                    contentInfo.setContentCmsEntries(blocksBean.getContents());
                                    break;
                                }

                            }

                        }
                    }
                    break;
                case "interaction":
                    // Only interactions whose map type is the string special are handled, and
                    // their interaction_id is looked up among the specials just as special_id is
                    // above.
                    if("special".equals(map.get("type"))){
                        if(map.get("banner_id") != null){
                            long id = (long) ((Double) map.get("banner_id")).doubleValue();
                            for(ContentCmsInfoEntry.GroupImgsBean img : components.getPictures()){
                                if(img.getId() == id){
                                    contentInfo.setSpecialPicUrl(img.getUrl());
                                    break;
                                }
                            }
                        }

                        if(map.get("interaction_id") != null){
                            long id = (long) ((Double) map.get("interaction_id")).doubleValue();
                            for (SpecialsBaseBean specialsBaseBean : components.getSpecials()) {
                                if (specialsBaseBean.getId() == id && CollectionUtil.isValid(specialsBaseBean.getBlocks())) {
                                    for(SpecialsBaseBean.BlocksBean blocksBean : specialsBaseBean.getBlocks()){
                                        contentInfo.setContentCmsEntries(blocksBean.getContents());
                                        break;
                                    }

                                }

                            }
                        }
                    }
                    break;
                case "default":
                    // Default entries use only the first id in their body component videos and
                    // receive just a duration, with no URL or vertical flag.
                    if(contentInfo.getBodyComponents() != null && CollectionUtil.isValid(contentInfo.getBodyComponents().getVideos())){
                        long contentId = contentInfo.getBodyComponents().getVideos().get(0);
                        for(VideoContent videoContent : components.getVideos()){
                            if(videoContent.getId() == contentId){
                                contentInfo.setVideoDuration(videoContent.getDuration());
                            }
                        }
                    }
                    break;
            }

        }

    }
}
