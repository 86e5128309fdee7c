/*
 * Runs a CMS keyword search in stages. search fetches a page of hits that carry only ids and
 * titles. get then loads the full entries for those ids on an IO thread and overwrites their
 * titles with the search titles. Back on the main thread it loads the components those entries
 * reference and merges video, picture and special data into them before the caller's callback
 * fires. searchContentData chains these steps and forces sort order 1 on six listed build
 * variants. getRealDataByIds blocks the calling thread, and get calls it only inside its
 * IO-scheduled map step.
 */
package com.norrenia.cms.business.search;

import android.content.Context;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.SpecialsBaseBean;
import com.norrenia.cms.entity.VideoContent;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.search.model.SearchItemInfo;
import com.norrenia.modulecommon.search.model.SearchResult;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cms进行搜索的时候由于返回的是以contentid为基准,所以还需要再次请求具体的数据
 * 组件数据通过CmsComponentsRepo.getComponents获取
 */
public class CmsSearchManager {


    /**
     * Passed to every DataRequest and ContentCmsApi created here.
     */
    private Context context;
    private ContentCmsApi contentCmsApi;

    public CmsSearchManager(Context context) {
        this.context = context;
        this.contentCmsApi = new ContentCmsApi(context);
    }

    /**
     * Builds the search URL by string concatenation, with types sent empty and onlyFilterTitle
     * fixed at 0, then parses the reply in jsonToBean and delivers it to dataCallbackTag.
     */
    public void search(String keyWord, int page, int size, int sort, long start, long stop, DataRequest.DataCallbackTag<SearchResult> dataCallbackTag) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/cms/public/contents/search?keyword=" + keyWord + "&types=" + "&page=" + page + "&size=" + size +
                "&sort=" + sort + "&start=" + start + "&stop=" + stop+ "&onlyFilterTitle=" + 0;
        DataRequest<SearchResult> searchResultDataRequest = new DataRequest<SearchResult>(context) {
            @Override
            public SearchResult jsonToBean(JSONObject json) {
                // A null body or any Gson failure yields null, which get treats the same as a
                // search with no hits.
                if (json != null) {
                    try {
                        return new Gson().fromJson(json.toString(), SearchResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }
        };

        DataRequest.HttpParams httpParams = new DataRequest.HttpParamsBuilder()
                .setRequestType(DataReuqestType.GET)
                .setUrl(url)
                .build();

        // page > 1 is passed as the flag, so page 1 passes false and page 2 passes true.
        searchResultDataRequest.getData(httpParams, page > 1, false)
                .setCallback(dataCallbackTag);
    }

    /**
     * 这是实际的可以获取到实际展示数据的封装方法
     *
     */
    public void searchContentData(String keyword, int sort, int page, int pageSize, DataRequest.DataCallback<List<ContentCmsEntry>> callback) {
        // 以下版本固定使用排序方式1
        search(keyword, page, pageSize,
                AppBuildManager.getInstance().getBuildApk() != BuildApk.SHIMIAN
                        && AppBuildManager.getInstance().getBuildApk() != BuildApk.YUCHENG
                        && AppBuildManager.getInstance().getBuildApk() != BuildApk.MINGSHAN
                        && AppBuildManager.getInstance().getBuildApk() != BuildApk.YAAN
                        && AppBuildManager.getInstance().getBuildApk() != BuildApk.BAOXING
                        && AppBuildManager.getInstance().getBuildApk() != BuildApk.TIANQUAN ? sort : 1, 0, 0, new DataRequest.DataCallbackTag<SearchResult>() {
            // This tagged overload does nothing; results arrive through the two-argument overload
            // below.
            @Override
            public void onSuccess(Object tag,boolean isReflash,SearchResult data) {

            }

            // Passes the raw search page to get, which turns its ids into full entries and reports
            // them to callback.
            @Override
            public void onSuccess(boolean isReflash,SearchResult data) {
                get(data,isReflash,callback);
            }

            @Override
            public void onFail(ApiException e) {
                // Search failures go straight to callback without reaching get; with a null
                // callback they are dropped.
                if(callback!=null){
                    callback.onFail(e);
                }
            }
        });

    }
    /**
     * 根据接口结果映射对应列表,通过回调返回ContentCmsEntry集合
     *
     **/
    public void get(SearchResult data,boolean isReflash ,DataRequest.DataCallback<List<ContentCmsEntry>> callback) {
        // A zero or negative total short-circuits with a null list rather than an empty one, e.g.
        // total 0 gives onSuccess(isReflash, null) with no further request.
        if (data == null || data.getTotal() <= 0) { // 如果返回结果为空或者条数为0,直接不进行查询
            onSuccessCallback(null,isReflash,callback);
            return;
        }
        // The id lookup inside map makes a blocking HTTP call, so it runs on the IO scheduler, and
        // results return to the main thread for the components step.
        Observable.just(data)
                .observeOn(Schedulers.io())
                .map(new Function<SearchResult,List<ContentCmsEntry> >() { // 第一层转换,转为ContentCmsEntry列表
                    @Override
                    public List<ContentCmsEntry> apply(SearchResult searchResult)  {
                        if (searchResult.getData() != null) {

                            // The id list keeps the search order, which getRealDataByIds
                            // reproduces in its output. The map keyed by id lets titles be copied
                            // back after the fetch, and a repeated id appears twice in the list
                            // but only once in the map.
                            ArrayList<Long> contentIds = new ArrayList<>();
                            HashMap<Long, SearchItemInfo> searchItemInfoHashMap = new HashMap<>();
                            for (SearchItemInfo e : searchResult.getData()) {
                                contentIds.add(e.getId());
                                searchItemInfoHashMap.put(e.getId(), e);
                            }
                            if (contentIds.isEmpty()) { // 判断即使当前请求条数大于0,但是结果集为空的情况
                                // An empty list is emitted so that success is reported on the main
                                // thread once the components step below has finished.
                                return new ArrayList<>();
                            }
                           // Null here means the request or parsing failed, and an empty list is
                           // passed on instead.
                           List<ContentCmsEntry > mSearchData = getRealDataByIds(contentIds.toArray(new Long[0]));
                                if (mSearchData != null) {
                                    // 用搜索结果中的标题替换
                                    ContentCmsApi cmsApi = new ContentCmsApi(context);
                                    for (ContentCmsEntry contentCmsEntry : mSearchData) {
                                        // The displayed title comes from the search hit. The
                                        // lookup always finds a hit, because getRealDataByIds
                                        // returns only entries whose ids were requested.
                                        contentCmsEntry.setTitle(searchItemInfoHashMap.get(contentCmsEntry.getId()).getTitle());
                                    }
                                }

                            return mSearchData == null ? new ArrayList<>() : mSearchData;
                        } else {
                            return new ArrayList<>();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ContentCmsEntry>>() {
                    @Override
                    public void accept(final List<ContentCmsEntry> iSearchData) throws Exception {
                        // Any positive total reaches this step, even with an empty list.
                        // Components are loaded for the whole list and merged into the same
                        // objects before that list is reported.
                        CmsComponentsRepo.getComponents(iSearchData).subscribe(new CommonObserver<ComponentsBaseBean>() {
                            @Override
                            protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                                   // Must run before onSuccessCallback, because it fills the
                                   // video, picture and special fields of the entries being
                                   // returned.
                                   setComponentDataToContent(componentsBaseBean,iSearchData);
                                onSuccessCallback(iSearchData,isReflash,callback);
                            }

                            @Override
                            protected void onError(com.ds.http.exception.ApiException e) {
                                if(callback!=null){
                                    // The component library's exception is turned into the app's
                                    // ApiException carrying only its message.
                                    callback.onFail(ApiException.error(e.getMessage()));
                                }
                            }
                        });
                    }

                });
    }

    /**
     * Tolerates a null callback; result is null when the search had no hits.
     */
    private void onSuccessCallback(List<ContentCmsEntry> result, boolean isReflash,DataRequest.DataCallback<List<ContentCmsEntry>> callback) {
        if(callback!=null){
            callback.onSuccess(isReflash,result);
        }
    }

    /**
     * Makes a blocking GET with all ids in one comma-separated path segment, e.g. ids 5, 9, 12
     * give .../contents/multi/5,9,12. Entries come back in the order of ids, and ids the server
     * did not return are skipped. Returns null for no ids or any failure, and an empty list when
     * the reply array is empty.
     */
    public   ArrayList<ContentCmsEntry> getRealDataByIds(Long ... ids) {
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/v3/contents/multi/";
        // Checked before any request is made, so an empty call sends nothing.
        if (ids == null || ids.length == 0) {
            return null;
        }
        for (int i = 0; i < ids.length; i++) {
            String content_id = ids[i] + "";
            if (i != ids.length - 1) {
                content_id = content_id + ",";
            }
            url += content_id;
        }
        HttpParameters params = new HttpParameters();
        // The request is sent without a token.
        String currentToken = null;
        String response = HttpUtil.executeGet(url, params, currentToken);
        try {
            StringUtil.checkHttpResponseError(response);
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            ArrayList<ContentCmsEntry> infoEntries = new ArrayList<>();
            // Keyed by id so the reply order does not matter; if the reply repeats an id, the last
            // object wins.
            Map<Long, ContentCmsEntry> dataMap = new HashMap<>();
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ContentCmsEntry content = gson.fromJson(jsonObject.toString(), ContentCmsEntry.class);
                dataMap.put(content.getId(), content);
            }
            if(!dataMap.isEmpty()){
                // Walking ids rather than the map restores the request order; a requested id that
                // appears twice yields the same entry twice.
                for (int i=0;i<ids.length;i++){
                    ContentCmsEntry bean = dataMap.get(ids[i]);
                    if(bean!=null){
                        infoEntries.add(bean);
                    }
                }
            }
            return infoEntries;
        } catch (Exception e) {
            e.printStackTrace();
            // get turns this null into an empty list.
            return null;
        }

    }


    /**
     * Fills fields on each entry in place from the component bundle. Ids in fieldsMap come from
     * Gson as Double, hence the (long)(double) casts, e.g. 42.0 matches video id 42.
     */
    private void setComponentDataToContent(ComponentsBaseBean data, List<ContentCmsEntry> infoEntries) {
        for (ContentCmsEntry contentCmsEntry : infoEntries) {
            Map<String, Object> fieldsMap = contentCmsEntry.getFieldsMap();
            // Only entries of type default, or entries with a non-empty fieldsMap, are processed;
            // default entries read bodyComponents rather than fieldsMap.
            if("default".equals(contentCmsEntry.getType()) ||( fieldsMap!=null && !fieldsMap.isEmpty())) {
                switch (contentCmsEntry.getType()) {
                    case "video"://普通视频直接处理数据，无需再请求
                        // The loop has no break, so if several videos match, the last one's values
                        // remain.
                        for (VideoContent video : data.getVideos()) {
                            if(fieldsMap.containsKey("video_id") && (long)(double) fieldsMap.get("video_id")==video.getId()) {
                                contentCmsEntry.setVideoDuration(video.getDuration());
                                contentCmsEntry.setVideoUrl(video.getVideoUrl());
                                contentCmsEntry.setVerticalFull(video.isVerticalFull());
                            }
                        }
                        break;
                    case "special":
                        if (fieldsMap.get("banner_id") != null) {
                            double picId =  (double) fieldsMap.get("banner_id");
                            // Stops at the first picture whose id matches banner_id.
                            for (ContentCmsInfoEntry.GroupImgsBean imgsBean : data.getPictures()) {
                                if (imgsBean.getId() == (long) picId) {
                                    contentCmsEntry.setSpecialPicUrl(imgsBean.getUrl());
                                    break;
                                }
                            }
                        }

                        if (fieldsMap.get("special_id") != null) {
                            double specialId =  (double) fieldsMap.get("special_id");
                            // Copies the contents of the first block of each special whose id
                            // matches.
                            for (SpecialsBaseBean specialsBean : data.getSpecials()) {
                                if (specialsBean.getId() == (long) specialId) {
                                    if(CollectionUtil.isValid(specialsBean.getBlocks())){
                                        contentCmsEntry.setContentCmsEntries(specialsBean.getBlocks().get(0).getContents());
                                    }
                                }
                            }
                        }
                        break;
                    case "interaction":
                        // Interaction entries are enriched only when their fieldsMap type is
                        // special. They reuse the picture lookup and look up interaction_id among
                        // the specials.
                        if ("special".equals(fieldsMap.get("type"))) {
                            if (fieldsMap.get("banner_id") != null) {
                                double picId =  (double) fieldsMap.get("banner_id");
                                for (ContentCmsInfoEntry.GroupImgsBean imgsBean : data.getPictures()) {
                                    if (imgsBean.getId() == (long) picId) {
                                        contentCmsEntry.setSpecialPicUrl(imgsBean.getUrl());
                                        break;
                                    }
                                }
                            }

                            if (fieldsMap.get("interaction_id") != null) {
                                double interactionId = (double)fieldsMap.get("interaction_id");
                                for (SpecialsBaseBean specialsBean : data.getSpecials()) {
                                    if (specialsBean.getId() == (long) interactionId) {
                                        if (CollectionUtil.isValid(specialsBean.getBlocks())) {
                                            contentCmsEntry.setContentCmsEntries(specialsBean.getBlocks().get(0).getContents());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case "default":
                        if(contentCmsEntry.getBodyComponents() != null && CollectionUtil.isValid(contentCmsEntry.getBodyComponents().getVideos())){
                            // Only the first referenced video id is used, and only its duration is
                            // copied.
                            long videoId = contentCmsEntry.getBodyComponents().getVideos().get(0);
                            for(VideoContent video:data.getVideos()){
                               if(video.getId() == videoId){
                                   contentCmsEntry.setVideoDuration(video.getDuration());
                               }
                            }

                        }

                }
            }
        }
    }
}
