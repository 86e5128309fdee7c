/*
 * Wraps two content-cms endpoints for list pages, each as a DataRequest whose jsonToBean fixes the
 * result type and whose callback receives it. The multi-column call returns the raw JSONObject for
 * the caller to split by column; the components call posts one JSON body of id arrays and maps the
 * reply to ComponentsBaseBean with Gson. The server URL is read from AppApiManager on every call,
 * so a server change applies to the next request.
 */
package com.norrenia.cms.business.details;

import android.content.Context;

import com.google.gson.Gson;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.network.datarequest.DataRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 栏目列表的组件数据：多个栏目一次取回，列表项引用的视频、直播、专题等详情一次取回。
 */
public class ComponentsDataApi {

    private final Context mContext;

    public ComponentsDataApi(Context context) {
        mContext = context;
    }

    private static String cmsUrl() {
        return AppApiManager.getInstance().getContentcmsServerUrl();
    }

    /**
     * 多个栏目的内容，pairs 为以逗号分隔的"栏目id-条数"；结果按栏目 id 分组
     */
    public void getMultiPairsContentData(String pairs, DataRequest.DataCallback<JSONObject> callback) {
        // pairs goes into the path as given: "12-5,34-10" asks for 5 items of column 12 and 10 of
        // column 34.
        new DataRequest<JSONObject>(mContext) {
            @Override
            public JSONObject jsonToBean(JSONObject json) {
                return json;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(cmsUrl() + "/public/columns/multi/" + pairs + "/contents").build(), false)
                .setCallback(callback);
    }

    /**
     * 列表项引用的组件详情(画廊图片、视频、直播、直播列表、专题)；其余几类服务端没有对应的组件，不发送
     */
    public void getComponentsDataInfo(List<Long> bannerIds, List<Long> videoIds, List<Long> graphicLiveBarIds, List<Long> vodeoBarIds,
                                      List<Long> liveIds, List<Long> vodeoLiveBarIds, List<Long> graphicBarIds, List<Long> liveViodeIds,
                                      List<Long> specialIds, List<Long> tabIds, DataRequest.DataCallback<ComponentsBaseBean> callback) {
        JSONObject body = new JSONObject();
        try {
            // Each list is wrapped whole; on Android a null list gives an empty array instead of
            // failing.
            body.put("pictures", new JSONArray(bannerIds));
            body.put("videos", new JSONArray(videoIds));
            body.put("lives", new JSONArray(liveIds));
            body.put("shows", new JSONArray(liveViodeIds));
            body.put("specials", new JSONArray(specialIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new DataRequest<ComponentsBaseBean>(mContext) {
            @Override
            public ComponentsBaseBean jsonToBean(JSONObject json) {
                return new Gson().fromJson(json.toString(), ComponentsBaseBean.class);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(cmsUrl() + "/public/body-components").setJsonParams(body).build(), false)
                .setCallback(callback);
    }
}
