/*
 * Builds and applies the component lookups that enrich CMS content entries. makeComponentPostData
 * gathers, per entry type, the ids each entry's fields map refers to into one ComponentsPostData,
 * and getComponents sends that as a single request with switched schedulers.
 * setComponentDataToContent then takes the response, matches it back to the same entries by id and
 * writes video, picture, special and pictureset details onto them in place. Both halves must be
 * given the same entry list, since the response is matched purely by id rather than by position.
 */
package com.norrenia.cms.repo;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.PicturesetsBean;
import com.norrenia.cms.entity.SpecialsBaseBean;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.interceptor.Transformer;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CmsComponentsRepo {
    /**
     * The request body is built eagerly at call time, so the ids sent are those present in the
     * entries when this method is called.
     */
    public static Observable<ComponentsBaseBean> getComponents(List<ContentCmsEntry> contentInfos) {
        ComponentsPostData componentsPostData = makeComponentPostData(contentInfos);
        return CmsApi.getInstance().getComponents(componentsPostData).compose(Transformer.switchSchedulers());
    }

    /**
     * Entries that reference nothing add no ids, so an empty list yields an empty
     * ComponentsPostData; ids are appended in entry order and nothing here removes repeats.
     */
    public static ComponentsPostData makeComponentPostData(List<ContentCmsEntry> contentInfos){
        ComponentsPostData data = new ComponentsPostData();
        for(ContentCmsEntry contentInfo : contentInfos){
            // ids in the fields map are held as Double values
            Map<String, Object> map = contentInfo.getFieldsMap();
            // A null map skips the entry whatever its type, so a default entry needs a non-null
            // map for its body video id to be requested here, even though
            // setComponentDataToContent processes default entries without one.
            if(map == null){
                continue;
            }
            switch (contentInfo.getType()){
                case "video":
                    if(map.get("video_id") != null){
                        // The cast drops any fraction, so a stored value of 1024.0 is requested as
                        // 1024.
                        long id = (long) ((Double) map.get("video_id")).doubleValue();
                        data.getVideos().add(id);
                    }
                    break;
                case "pictureset":
                    if(map.get("pictureset_id") != null){
                        long id = (long) ((Double) map.get("pictureset_id")).doubleValue();
                        data.getPicturesets().add(id);
                    }
                    break;
                case "special":
                    // A special contributes two ids to different lists: its banner id goes with
                    // the pictures and its special id with the specials.
                    if(map.get("banner_id") != null){
                        long id = (long) ((Double) map.get("banner_id")).doubleValue();
                        data.getPictures().add(id);
                    }


                    if(map.get("special_id") != null){
                        long id = (long) ((Double) map.get("special_id")).doubleValue();
                        data.getSpecials().add(id);
                    }
                    break;
                // Audio and live ids are requested, but setComponentDataToContent has no case for
                // either type, so those entries gain no fields from the response there.
                case "audio":
                    if(map.get("audio_id") != null){
                        long id = (long) ((Double) map.get("audio_id")).doubleValue();
                        data.getAudios().add(id);
                    }
                    break;
                case "live":
                    if(map.get("live_id") != null){
                        long id = (long) ((Double) map.get("live_id")).doubleValue();
                        data.getLives().add(id);
                    }
                    break;
                case "interaction":
                    // Only interactions whose type field is the string special add ids, and their
                    // interaction_id is requested as a special.
                    if("special".equals(map.get("type"))){
                        if(map.get("banner_id") != null){
                            long id = (long) ((Double) map.get("banner_id")).doubleValue();
                            data.getPictures().add(id);
                        }


                        if(map.get("interaction_id") != null){
                            long id = (long) ((Double) map.get("interaction_id")).doubleValue();
                            data.getSpecials().add(id);
                        }
                    }
                    break;
                case "default":
                    if(contentInfo.getBodyComponents() != null && CollectionUtil.isValid(contentInfo.getBodyComponents().getVideos())){
                        // Only the first body video id is sent, which is the single id
                        // setComponentDataToContent reads back for default entries.
                        data.getVideos().add(contentInfo.getBodyComponents().getVideos().get(0));
                    }

                    break;
            }
        }
        return data;

    }

    /**
     * Each type reads the same map keys that makeComponentPostData used and looks the ids up in
     * the matching list of the response; an entry whose id is absent from the response is left
     * unchanged.
     */
    public static void setComponentDataToContent(ComponentsBaseBean components, List<ContentCmsEntry> contentInfos){
        for(ContentCmsEntry contentInfo : contentInfos){
            Map<String, Object> map = contentInfo.getFieldsMap();
            // A typed entry with a null or empty map has nothing to match and is skipped, while
            // default entries continue because their id comes from the body components.
            if(!"default".equals(contentInfo.getType())){
                if(map == null || map.isEmpty()){
                    continue;
                }
            }

            switch (contentInfo.getType()){
                case "video":
                    for (int i = 0; i< components.getVideos().size(); i++){
                        VideoContent videoContent = components.getVideos().get(i);
                        // containsKey keeps an entry without a video_id from being compared at
                        // all; otherwise the Double is truncated to long and compared with each
                        // video, and because the loop never breaks the last match wins.
                        if(map.containsKey("video_id") && (long) ((Double) map.get("video_id")).doubleValue() == videoContent.getId()){
                            contentInfo.setVideoDuration(videoContent.getDuration());
                            contentInfo.setVideoUrl(videoContent.getVideoUrl());
                            contentInfo.setVerticalFull(videoContent.isVerticalFull());
                        }
                    }
                    break;

                case "special":
                    if(map.get("banner_id") != null){
                        long id = (long) ((Double) map.get("banner_id")).doubleValue();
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
                                // Takes the first block's contents only, and the isValid check
                                // above guarantees that block exists.
                                for(SpecialsBaseBean.BlocksBean blocksBean : specialsBaseBean.getBlocks()){
                                    contentInfo.setContentCmsEntries(blocksBean.getContents());
                                    break;
                                }

                            }

                        }
                    }
                    break;
                case "interaction":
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
                case "pictureset":
                    if(map.get("pictureset_id") == null){
                        break;
                    }
                    // The id stays a double, so the comparison below is done numerically in
                    // double, for example 7.0 equals an id of 7.
                    double id = (Double) map.get("pictureset_id");
                    if(components.getPicturesets() != null && !components.getPicturesets().isEmpty()){
                        for(PicturesetsBean picturesetsBean : components.getPicturesets()){
                            // There is no break, so a later pictureset with the same id overwrites
                            // the size, which is the count of that pictureset's pictures.
                            if(picturesetsBean.getId() == id){
                                contentInfo.setPicturesetSize(picturesetsBean.getPictures().size());
                            }
                        }
                    }
                    break;
                case "default":
                    if(contentInfo.getBodyComponents() != null && CollectionUtil.isValid(contentInfo.getBodyComponents().getVideos())){
                        // Body video ids are read straight from the list and need no Double
                        // conversion, unlike ids taken from the fields map.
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
