/*
 * Fetches one column's contents a page at a time and turns each JSON response into ContentCmsEntry
 * items. start and startByTime build the URL through pageUrl, and request attaches the current
 * user token and hands the call to the inherited getData. The inherited cache logic then calls
 * back into jsonToBean. jsonToBean and listJsonToBean share toEntries, which parses each item with
 * Gson and sets its showType and modeType through ContentCmsApi.
 */
package com.norrenia.cms.business.list;

import android.content.Context;

import com.google.gson.Gson;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 栏目内容分页(每页 20 条)，响应按 key 存在 fileName 文件里，断网时回调缓存的一页。
 */
public class HeadlineListManager extends DataFileCacheManager<ArrayList<ContentCmsEntry>> {

    public static final int PAGE_SIZE = 20;

    private final long columnId;
    private final ContentCmsApi contentCmsApi;

    public HeadlineListManager(Context context, String key, long columnId, String fileName) {
        // The cache key joins the caller's key and the column id, so key "news" with column 12
        // becomes "news_12"; managers for different columns can share one fileName and still keep
        // separate entries.
        super(context, key + "_" + columnId, fileName);
        this.columnId = columnId;
        this.contentCmsApi = new ContentCmsApi(context);
    }

    /**
     * 第 page 页
     */
    public void start(boolean isAppend, boolean flag, int page) {
        // isAppend and flag go to getData unchanged; what they do is decided by
        // DataFileCacheManager.
        request(isAppend, flag, pageUrl(page));
    }

    /**
     * 第 page 页，只取发布时间在 [startTime, endTime](秒)内的
     */
    public void startByTime(boolean isAppend, boolean flag, int page, long startTime, long endTime) {
        // For column 12, page 2 this builds
        // ".../public/columns/12/contents?page=2&size=20&start=<startTime>&stop=<endTime>"; the
        // time filter is only added after the page query.
        request(isAppend, flag, pageUrl(page) + "&start=" + startTime + "&stop=" + endTime);
    }

    private String pageUrl(int page) {
        // page is used exactly as given, with no range check, and size is always PAGE_SIZE.
        return AppApiManager.getInstance().getContentcmsServerUrl() + "/public/columns/" + columnId
                + "/contents?page=" + page + "&size=" + PAGE_SIZE;
    }

    private void request(boolean isAppend, boolean flag, String url) {
        // The token is read when each request is built, so a login or logout between calls affects
        // the next request.
        getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), isAppend, flag);
    }

    @Override
    public ArrayList<ContentCmsEntry> jsonToBean(JSONObject json) {
        // A null json gives an empty list, and so does a missing or non-array "data" field,
        // because optJSONArray returns null there.
        return toEntries(json == null ? null : json.optJSONArray("data"));
    }

    /**
     * 多栏目结果(按栏目 id 分组)里本栏目的内容
     */
    public ArrayList<ContentCmsEntry> listJsonToBean(JSONObject data, long columnId) {
        // The group key is the column id written in decimal, for example "12". Unlike jsonToBean,
        // data is not checked for null here.
        return toEntries(data.optJSONArray(String.valueOf(columnId)));
    }

    /**
     * 解析内容，并按类型与缩略图数定下列表样式(showType / modeType)
     */
    private ArrayList<ContentCmsEntry> toEntries(JSONArray array) {
        ArrayList<ContentCmsEntry> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            // Each array element is turned back into a string and parsed by Gson into a
            // ContentCmsEntry.
            ContentCmsEntry entry = gson.fromJson(array.optJSONObject(i).toString(), ContentCmsEntry.class);
            // A missing thumbnail list counts as 0. Three URLs give 3, which getModeType receives
            // together with the type.
            int thumbs = entry.getThumbnail_urls() == null ? 0 : entry.getThumbnail_urls().size();
            entry.setShowType(contentCmsApi.getShowModeType(entry.getList_item_mode(), entry.getType()));
            entry.setModeType(contentCmsApi.getModeType(entry.getType(), thumbs));
            list.add(entry);
        }
        return list;
    }
}
