/*
 * Fetches the full column list with a GET to the CMS "/public/columns" path using the current
 * user's token. The request goes through a DataFileCacheManager keyed "all_columns" whose file
 * name is the package name plus "columns.txt". The "result" array is parsed into ColumnCmsEntry
 * objects with Gson, a non-null result is stored in ColumnBasicListManager, and the optional
 * callback is then told.
 */
package com.norrenia.core.common_components.cms;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 加载全部栏目（GET {cms}/public/columns，带文件缓存），结果先存入 ColumnBasicListManager 再回调
 */
public class ColumnHelperManager {
    private final Context context;
    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback;

    public ColumnHelperManager(Context context) {
        this.context = context;
    }

    public void setCallback(DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback) {
        this.callback = callback;
    }

    public void getAllColumns() {
        // The same request with isAppend false.
        getAllColumns(false);
    }

    public void getAllColumns(boolean isAppend) {
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/columns";
        new DataFileCacheManager<ArrayList<ColumnCmsEntry>>(context, "all_columns", context.getPackageName() + "columns.txt") {
            @Override
            public ArrayList<ColumnCmsEntry> jsonToBean(JSONObject json) {
                // Returns null when the JSON or its "result" array is missing; onSuccess then
                // leaves the cached column list as it was.
                JSONArray array = json == null ? null : json.optJSONArray("result");
                if (array == null) {
                    return null;
                }
                return new Gson().fromJson(array.toString(), new TypeToken<ArrayList<ColumnCmsEntry>>() {
                }.getType());
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), isAppend)
                .setCallback(new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean isAppend, ArrayList<ColumnCmsEntry> data) {
                        if (data != null) {
                            // Stored before the callback runs, so the callback can already use
                            // ColumnBasicListManager lookups.
                            ColumnBasicListManager.getInstance().set_columnList(data);
                        }
                        // A null callback is allowed; the list is still cached.
                        if (callback != null) {
                            callback.onSuccess(isAppend, data);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures only reach the callback; the stored list is not touched.
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }
                });
    }
}
