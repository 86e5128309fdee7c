/*
 * Loads the current user's favorites page and turns it into full content entries.
 * collectionContentData runs collection, which sends an authenticated GET and parses the reply
 * into a CollectionModel, then hands that model to get. get moves to an io thread and fetches the
 * entries for all favorited item ids in one request through getRealDataByIds. It then fills in
 * video durations and reports the list on the main thread through onSuccessCallback. The
 * ContentCmsApi field is used by getRealDataByIds to derive each entry's display types.
 */
package com.norrenia.cms.business.collection;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.usercenter.model.CollectionModel;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmsCollectionManager {
    private Context context;
    /**
     * Built once in the constructor from the same context; getRealDataByIds uses it for show and
     * mode types, while get creates its own instance for video lookups.
     */
    private ContentCmsApi contentCmsApi;

    public CmsCollectionManager(Context context) {
        this.context = context;
        contentCmsApi = new ContentCmsApi(context);
    }

    /**
     * Requests one page of favorites filtered by item_source; index is the page number and
     * page_size the page length, both placed in the query string as given. The parsed model, or a
     * failure, reaches the callback through DataRequest.
     */
    public void collection(String item_source, int index, int page_size, DataRequest.DataCallbackTag<CollectionModel> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/favorites" + "?item_source=" + item_source + "&page=" + index + "&size=" + page_size;
        DataRequest.HttpParamsBuilder params = new DataRequest.HttpParamsBuilder().setRequestType(DataReuqestType.GET)
                .setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken());
        DataRequest<CollectionModel> request = new DataRequest<CollectionModel>(context) {
            @Override
            public CollectionModel jsonToBean(JSONObject json) {
                if (json != null) {
                    try {
                        return new Gson().fromJson(json.toString(), CollectionModel.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                return null;
            }
        };
        // The second argument is true for every page after the first (index 2 and up) and false
        // for page 1.
        request.getData(params.build(), index > 1, false).setCallback(callback);
    }

    /**
     * Adapts collection's tagged CollectionModel callback into a plain list callback: a successful
     * page goes to get with its isAppend flag, and a failure is forwarded only when callback is
     * non-null.
     */
    public void collectionContentData(String item_source, int index, int page_size, DataRequest.DataCallback<List<ContentCmsEntry>> callback) {
        collection(item_source, index, page_size, new DataRequest.DataCallbackTag<CollectionModel>() {
            @Override
            public void onSuccess(Object tag, boolean isAppend, CollectionModel result) {
                //可以不实现
            }

            @Override
            public void onSuccess(boolean isAppend, CollectionModel result) {
                CmsCollectionManager.this.get(result, isAppend, callback);
            }

            @Override
            public void onFail(ApiException ex) {
                if (callback != null) {
                    callback.onFail(ex);
                }
            }
        });
    }

    /**
     * A null model or a total of zero or less skips all work and reports null synchronously on the
     * caller's thread. Otherwise the result is always a non-null list delivered on the main
     * thread, empty when the page has no data or no ids or the fetch failed.
     */
    public void get(CollectionModel result, boolean isAdd, DataRequest.DataCallback<List<ContentCmsEntry>> call) {
        if (result != null && result.getTotal() > 0) {
            // Placing observeOn before map makes the id parsing, the network fetch and the
            // duration lookups all run on an io thread, off the main thread.
            Observable.just(result)
                    .observeOn(Schedulers.io())
                    .map(new Function<CollectionModel, List<ContentCmsEntry>>() {
                        @Override
                        public List<ContentCmsEntry> apply(CollectionModel collectionModel) {
                            List<ContentCmsEntry> entries = null;
                            if (collectionModel.getData() != null) {
                                List<Long> ids = new ArrayList<>();
                                Map<Long, CollectionModel.DataBean> map = new HashMap<>();
                                for (CollectionModel.DataBean dataBean : collectionModel.getData()) {
                                    // Each item_id must be a decimal number string, since
                                    // Long.parseLong throws otherwise; duplicate ids stay in the
                                    // list and so yield the same entry more than once.
                                    ids.add(Long.parseLong(dataBean.getItem_id()));
                                    map.put(Long.parseLong(dataBean.getItem_id()), dataBean);
                                }
                                Long[] idsID = new Long[ids.size()];
                                if (ids.isEmpty()) {
                                    // The empty case returns an empty list, which is reported
                                    // on the main thread like any other result.
                                    return new ArrayList<>();
                                } else {
                                    // Entries come back in the order of ids, and ids the server
                                    // did not return are left out.
                                    entries = getRealDataByIds(ids.toArray(idsID));
                                    if (entries != null) {
                                        ContentCmsApi contentCmsApi = new ContentCmsApi(context);
                                        for (ContentCmsEntry contentCmsEntry : entries) {
                                            // Video entries take their duration from the first
                                            // video group of their detail record; a record with no
                                            // video groups leaves the duration unset.
                                            if (TextUtils.equals(contentCmsEntry.getType(), "video")) {
                                                ContentCmsInfoEntry contentCmsInfoEntry = contentCmsApi.getEnteyFromJson(contentCmsEntry.getId());
                                                if (contentCmsInfoEntry.getVideoGroups() != null && !contentCmsInfoEntry.getVideoGroups().isEmpty()) {
                                                    ContentCmsInfoEntry.VideosBean webVideoBeanById = contentCmsApi.getWebVideoBeanById(contentCmsInfoEntry.getVideoGroups().get(0).getId());
                                                    if (webVideoBeanById != null) {
                                                        contentCmsEntry.setVideoDuration(webVideoBeanById.getDuration());
                                                    }
                                                }
                                            } else if ("default".equals(contentCmsEntry.getType())) {
                                                if (contentCmsEntry.getBodyComponents() != null && CommonExtensionMethods.isValid(contentCmsEntry.getBodyComponents().getVideos())) {
                                                    ContentCmsInfoEntry.VideosBean webVideoBeanById = contentCmsApi.getWebVideoBeanById(contentCmsEntry.getBodyComponents().getVideos().get(0));
                                                    if (webVideoBeanById != null) {
                                                        contentCmsEntry.setVideoDuration(webVideoBeanById.getDuration());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A null data list and a failed fetch both end here as an empty list.
                            return entries == null ? new ArrayList<>() : entries;

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ContentCmsEntry>>() {
                                   @Override
                                   public void accept(List<ContentCmsEntry> entries) {
                                       onSuccessCallback(entries, isAdd, call);
                                   }
                               }

                    );
        } else {
            onSuccessCallback(null, isAdd, call);
        }


    }

    /**
     * Delivers entries through the two-argument onSuccess when a callback is present; with no
     * callback the result is dropped.
     */
    private void onSuccessCallback(List<ContentCmsEntry> entries, boolean isAdd, DataRequest.DataCallback<List<ContentCmsEntry>> call) {
        if (call != null) {
            // A DataCallbackTag receives the two-argument onSuccess once, as does any other
            // callback.
            if (call instanceof DataRequest.DataCallbackTag) {
                ((DataRequest.DataCallbackTag<List<ContentCmsEntry>>) call).onSuccess(isAdd, entries);
            } else {
                call.onSuccess(isAdd, entries);
            }
        }
    }


    /**
     * Fetches several content entries in one GET by appending the ids, comma-separated, to the
     * multi endpoint; ids 12 and 34 give .../multi/12,34. Returns null for null or empty input and
     * on any exception during the check or parsing. Otherwise it returns a list ordered like
     * param.
     */
    public ArrayList<ContentCmsEntry> getRealDataByIds(Long... param) {
        String contentcmsServerUrl = AppApiManager.getInstance().getContentcmsServerUrl();
        String url = contentcmsServerUrl + "/public/v3/contents/multi/";
        if (param != null && param.length != 0) {
            for (int i = 0; i < param.length; i++) {
                String id = param[i] + "";
                if (i != param.length - 1) {
                    id = id + ",";
                }
                url += id;
            }
            HttpParameters params = new HttpParameters();
            // When called from get, this synchronous request runs inside the io-thread map.
            String result = HttpUtil.executeGet(url, params, null);
            try {
                // Any error this check raises is caught below, and the method then returns null.
                StringUtil.checkHttpResponseError(result);
                JSONArray json = new JSONArray(result);
                Gson gson = new Gson();
                ArrayList<ContentCmsEntry> entries = new ArrayList<>();
                Map<Long, ContentCmsEntry> contentCmsEntryMap = new HashMap<>();
                for (int i = 0; i < json.length(); i++) {
                    ContentCmsEntry contentCmsEntry = gson.fromJson(json.optJSONObject(i).toString(), ContentCmsEntry.class);
                    // The thumbnail count, zero when the list is null, is one input to the mode
                    // type.
                    int thumbnailSum = 0;
                    if (contentCmsEntry.getThumbnail_urls() != null) {
                        thumbnailSum = contentCmsEntry.getThumbnail_urls().size();
                    }
                    contentCmsEntry.setShowType(contentCmsApi.getShowModeType(contentCmsEntry.getList_item_mode(), contentCmsEntry.getType()));
                    contentCmsEntry.setModeType(contentCmsApi.getModeType(contentCmsEntry.getType(), thumbnailSum));
                    // Keying by id lets the second pass restore the request order; if the server
                    // repeats an id, the last copy wins.
                    contentCmsEntryMap.put(contentCmsEntry.getId(), contentCmsEntry);
                }
                if (!contentCmsEntryMap.isEmpty()) {
                    // Reorders to match param: if 34 then 12 were requested and the server
                    // returned 12 first, the list is still 34, 12; ids missing from the reply are
                    // skipped.
                    for (int i = 0; i < param.length; i++) {
                        ContentCmsEntry contentCmsEntry = contentCmsEntryMap.get(param[i]);
                        if (contentCmsEntry != null) {
                            entries.add(contentCmsEntry);
                        }
                    }
                }
                // An empty server array yields an empty list, not null.
                return entries;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }


}
