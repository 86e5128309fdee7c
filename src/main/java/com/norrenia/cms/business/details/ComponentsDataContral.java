/*
 * Fills a list of CMS entries with media details fetched in one batch request. getData walks the
 * entries and sorts the ids it finds (by mode type, show type or field-map key) into per-kind
 * lists, then passes them to ComponentsDataApi; if no id is found, no request is sent. The success
 * callback matches each returned picture, video, show and special back to entries by id. It writes
 * the results onto the entries of the list given to the constructor and onto the shared list held
 * by ColumnBasicListManager, then refreshes the adapter. getVideoUrl picks one playback URL per
 * video for that callback.
 */
package com.norrenia.cms.business.details;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComponentsDataContral {
    private Context mContext;
    /**
     * Same list reference the constructor received; the callback changes its entries in place and
     * never adds or removes any.
     */
    private List<ContentCmsEntry> data ;
    private RecommendAdapter adapter;
    private ComponentsDataApi componentsDataApi;

    public ComponentsDataContral(Context mContext, List<ContentCmsEntry> datas, RecommendAdapter adapter) {
        this.mContext = mContext;
        this.data = datas;
        this.adapter = adapter;
        componentsDataApi = new ComponentsDataApi(mContext);
    }

    /**
     * Returns as soon as the request is started; the entries are only updated later, inside the
     * callback.
     */
    public void getData(){
        List<Long> bannerIds = new ArrayList<>();//画廊
        List<Long> videoIds = new ArrayList<>();//视频
        List<Long> liveIds = new ArrayList<>();//直播
        List<Long> liveViodeIds = new ArrayList<>();//直播列表
        List<Long> vodeoBarIds = new ArrayList<>();//视频号
        List<Long> vodeoLiveBarIds = new ArrayList<>();//视频直播
        List<Long> graphicBarIds = new ArrayList<>();//图文号
        List<Long> graphicLiveBarIds = new ArrayList<>();//图文直播
        List<Long> specialIds = new ArrayList<>();//专题
        List<Long> tabIds = new ArrayList<>();//多栏目
        // Each entry lands in at most one list because the branches are tested in order: a mode
        // type 2 entry is read from its field map even if isContainVideo is true, and show type 13
        // is checked only when no earlier condition held.
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getModeType() == 2) {
                if(data.get(i).getFieldsMap() != null) {
                    for (Map.Entry<String, Object> entry : data.get(i).getFieldsMap().entrySet()) {
                        String key = entry.getKey();
                        if (key.equals("video_id")) {
                            // Field-map numbers are unboxed as Double before narrowing, so 12345.0
                            // becomes 12345L; a value that is not a Double throws
                            // ClassCastException.
                            videoIds.add((long) (double) entry.getValue());
                            break;
                        }
                    }
                }
            }else if(data.get(i).isContainVideo()){
                // A video id of zero is treated as absent and is not sent.
                if(data.get(i).getVideoId() != 0) {
                    videoIds.add(data.get(i).getVideoId());
                }
            }else if (data.get(i).getModeType() == 3){
                if(data.get(i).getFieldsMap() != null) {
                    for (Map.Entry<String, Object> entry : data.get(i).getFieldsMap().entrySet()) {
                        String key = entry.getKey();
                        if (key.equals("show_id")) {
                            liveViodeIds.add((long) (double) entry.getValue());
                            break;
                        }
                    }
                }
            }else if (data.get(i).getModeType() == 4){
                // Live entries send their own id rather than a field-map value.
                liveIds.add(data.get(i).getId());
            }else if(data.get(i).getModeType() == 11){
                if(data.get(i).getFieldsMap() != null) {
                    for (Map.Entry<String, Object> entry : data.get(i).getFieldsMap().entrySet()) {
                        String key = entry.getKey();
                        if (key.equals("special_id")) {
                            specialIds.add((long) (double) entry.getValue());
                            break;
                        }
                    }
                }
            }else if(data.get(i).getShowType() == 13){
                // Banner ids come from the shared list, not from this entry, so every show type 13
                // entry adds all of them again; two such entries send each banner id twice.
                List<ContentCmsEntry> tab = ColumnBasicListManager.getInstance().getRecommentZhuangTi();
                for (int k = 0; k < tab.size(); k++) {
                    if (tab.get(k).getFieldsMap() != null) {
                        for (Map.Entry<String, Object> entry : tab.get(k).getFieldsMap().entrySet()) {
                            String key = entry.getKey();
                            if (key.equals("banner_id")) {
                                bannerIds.add((long)(double)entry.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // With nothing to ask for, the method returns without a request, so the adapter is not
        // refreshed either.
        if(bannerIds.size() == 0 && videoIds.size() == 0 && liveViodeIds.size() == 0 && vodeoBarIds.size() == 0
                && liveIds.size() == 0 && vodeoLiveBarIds.size() == 0 && graphicBarIds.size() == 0
                && graphicLiveBarIds.size() == 0 && specialIds.size() == 0 && tabIds.size() == 0){
            return;
        }
        // The lists are passed by position, so their order here decides which request field each
        // one fills; note that graphicLiveBarIds is third and liveViodeIds eighth.
        componentsDataApi.getComponentsDataInfo(bannerIds, videoIds, graphicLiveBarIds, vodeoBarIds, liveIds, vodeoLiveBarIds,
                graphicBarIds, liveViodeIds, specialIds, tabIds, new DataRequest.DataCallback<ComponentsBaseBean>() {
                    @Override
                    public void onSuccess(boolean cached, ComponentsBaseBean responseInfo) {
                        // A null response leaves every entry unchanged and skips the adapter
                        // refresh.
                        if (responseInfo != null) {
                            if (responseInfo.getPictures() != null && !responseInfo.getPictures().isEmpty()) {
                                // Every element of the shared list is matched against the
                                // returned pictures by its banner_id.
                                List<ContentCmsEntry> tab = ColumnBasicListManager.getInstance().getRecommentZhuangTi();
                                long idN = 0;
                                for (int i = 0; i < responseInfo.getPictures().size(); i++) {
                                    for (int k = 0; k < tab.size(); k++) {
                                        // Entries without a field map are skipped, as in the
                                        // collection pass.
                                        if (tab.get(k).getFieldsMap() == null) {
                                            continue;
                                        }
                                        // Reset for each entry so that the previous entry's banner
                                        // id cannot cause a false match.
                                        idN = 0;
                                        for (Map.Entry<String, Object> entry : tab.get(k).getFieldsMap().entrySet()) {
                                            String key = entry.getKey();
                                            if (key.equals("banner_id")) {
                                                idN = (long) (double) entry.getValue();
                                                break;
                                            }
                                        }
                                        // Every entry whose banner_id equals the picture id is
                                        // updated, not just the first. An entry without banner_id
                                        // keeps idN at 0 and would match a picture whose id is 0.
                                        if (idN == responseInfo.getPictures().get(i).getId()) {
                                            if(!TextUtils.isEmpty(responseInfo.getPictures().get(i).getUrl())) {
                                                tab.get(k).setSpecialPicUrl(responseInfo.getPictures().get(i).getUrl());
                                            }
                                        }
                                    }
                                }
                                // Writes the updated list back to the shared manager.
                                ColumnBasicListManager.getInstance().setRecommentZhuangTi(tab);
                            }
                            if(responseInfo.getVideos() != null && !responseInfo.getVideos().isEmpty()){
                                // For each returned video only the first matching entry is
                                // updated, because of the break after a match; a second entry with
                                // the same video id keeps its old values.
                                for (int i = 0; i < responseInfo.getVideos().size(); i++) {
                                    for (int j = 0; j < data.size(); j++) {
                                        // A mode type 2 entry with a null field map falls through
                                        // to the isContainVideo branch here, unlike in the
                                        // collection pass, where mode type 2 always took the first
                                        // branch.
                                        if(data.get(j).getModeType() == 2 && data.get(j).getFieldsMap() != null){
                                            long id = 0;
                                            for (Map.Entry<String, Object> entry : data.get(j).getFieldsMap().entrySet()) {
                                                String key = entry.getKey();
                                                if (key.equals("video_id")) {
                                                    id = (long) (double) entry.getValue();
                                                    break;
                                                }
                                            }
                                            if(id == responseInfo.getVideos().get(i).getId()){
                                                // Duration is set even when the video has no
                                                // versions; the URL and vertical flag are set only
                                                // when versions exist.
                                                data.get(j).setVideoDuration(responseInfo.getVideos().get(i).getDuration());
                                                if(responseInfo.getVideos().get(i).getVersions() != null && !responseInfo.getVideos().get(i).getVersions().isEmpty()){
                                                    String url = getVideoUrl(responseInfo.getVideos().get(i).getVersions());
                                                    data.get(j).setVideoUrl(url);
                                                    data.get(j).setVerticalFull(responseInfo.getVideos().get(i).isVerticalFull());
                                                }
                                                break;
                                            }
                                        }else if(data.get(j).isContainVideo()){
                                            if(data.get(j).getVideoId() == responseInfo.getVideos().get(i).getId()){
                                                data.get(j).setVideoDuration(responseInfo.getVideos().get(i).getDuration());
                                                if(responseInfo.getVideos().get(i).getVersions() != null && !responseInfo.getVideos().get(i).getVersions().isEmpty()){
                                                    String url = getVideoUrl(responseInfo.getVideos().get(i).getVersions());
                                                    data.get(j).setVideoUrl(url);
                                                    data.get(j).setVerticalFull(responseInfo.getVideos().get(i).isVerticalFull());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if(responseInfo.getShows() != null && !responseInfo.getShows().isEmpty()){
                                for (int i = 0; i < responseInfo.getShows().size(); i++) {
                                    for (int j = 0; j < data.size(); j++) {
                                        if(data.get(j).getModeType() == 3){
                                            if(data.get(j).getFieldsMap() != null){
                                                long id = 0;
                                                for (Map.Entry<String, Object> entry : data.get(j).getFieldsMap().entrySet()) {
                                                    String key = entry.getKey();
                                                    if (key.equals("show_id")) {
                                                        id = (long) (double) entry.getValue();
                                                        break;
                                                    }
                                                }
                                                if(id == responseInfo.getShows().get(i).getId()){
                                                    LiveInfo live_info = responseInfo.getShows().get(i);
                                                    // The show id taken from the field map is stored on
                                                    // the entry together with the returned live info; as
                                                    // with videos, only the first matching entry is
                                                    // filled.
                                                    data.get(j).setShow_id(id);
                                                    data.get(j).setLiveInfo(live_info);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if(responseInfo.getSpecials() != null && !responseInfo.getSpecials().isEmpty()){
                                for (int i = 0; i < responseInfo.getSpecials().size(); i++) {
                                    // Tracks, for this special only, whether an entry has received
                                    // content.
                                    boolean filled = false;
                                    for (int j = 0; j < data.size(); j++) {
                                        if(data.get(j).getModeType() == 11){
                                            if(data.get(j).getFieldsMap() != null){
                                                long id = 0;
                                                for (Map.Entry<String, Object> entry : data.get(j).getFieldsMap().entrySet()) {
                                                    String key = entry.getKey();
                                                    if (key.equals("special_id")) {
                                                        id = (long) (double) entry.getValue();
                                                        break;
                                                    }
                                                }
                                                // The entry takes the first content of the first
                                                // block whose contents list is not null or empty.
                                                if(id == responseInfo.getSpecials().get(i).getId()){
                                                    // If the special matches but every block is null or
                                                    // empty, filled stays false and the scan goes on to
                                                    // later entries with the same special id.
                                                    if(responseInfo.getSpecials().get(i).getBlocks() != null) {
                                                        for (int k = 0; k < responseInfo.getSpecials().get(i).getBlocks().size(); k++) {
                                                            if(responseInfo.getSpecials().get(i).getBlocks().get(k).getContents() != null && !responseInfo.getSpecials().get(i).getBlocks().get(k).getContents().isEmpty()){
                                                                data.get(j).setCmsInfoEntry(responseInfo.getSpecials().get(i).getBlocks().get(k).getContents().get(0));
                                                                filled = true;
                                                                break;
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                        // Stops the scan once this special has filled an entry.
                                        if(filled){
                                            break;
                                        }
                                    }
                                }
                            }
                            // Runs once after all four kinds have been applied, even if nothing
                            // matched.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the entries keep their old values and the adapter is not
                        // refreshed.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Chooses a URL by priority: MP4, then m3u8, then any other. For example, versions [a.m3u8,
     * b.mp4 named "MP4", c.flv] give b.mp4, and [a.m3u8, c.flv] give a.m3u8.
     */
    public String getVideoUrl(List<VideoContent.VideoVersion> list){
        //优先获取mp4的
        String mp4Url = null;
        String m3u8Url= null;
        String orderUrl= null;
        for(int i = 0; i < list.size(); i++){
            // Both tests must pass; a ".mp4" URL whose name is not "MP4" is counted as "other".
            if(list.get(i).getUrl().endsWith(".mp4") && list.get(i).getName().equals("MP4")){
                mp4Url = list.get(i).getUrl();
            }else if(list.get(i).getUrl().endsWith(".m3u8")){
                m3u8Url = list.get(i).getUrl();
            }else{
                orderUrl = list.get(i).getUrl();
            }
        }
        // Within each kind the last matching version wins. An empty list returns null, but the
        // callback only calls this with a non-empty list.
        if(mp4Url != null){
            return mp4Url;
        }else if(m3u8Url != null){
            return m3u8Url;
        }else{
            return orderUrl;
        }
    }
}
