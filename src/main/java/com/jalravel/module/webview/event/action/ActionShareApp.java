/*
 * Fetches share-app data and hands it to the page to open the share screen. render builds the
 * request url, replays any cached reply at once, and then always posts a fresh request.
 * installQrHandler forwards the network data only when the cache is empty, so each render hands
 * the data to the page once, from the cache or from the network.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.R;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.http.BaseHttpHandler;
import com.jalravel.module.webview.http.okhttp.OkHttpAnsy;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享APP,打开分享页面
 */
public class ActionShareApp extends BaseAction {
    //请求链接
    private String requestUrl;
    /**
     * Holds the cached raw reply under "httpCacheData"; whether it is empty decides which of the
     * two paths opens the share page.
     */
    private Map<String, String> cacheData = ObjectFactory.newHashMap();


    public ActionShareApp(String actionString, Context context) {
        super(actionString, context);

    }

    @Override
    public void render() {

        requestUrl = mContext.getString(R.string.DOMAIN_NAME) + "/public/share-app";
        // 查询缓存，存在缓存的情况下，先返回缓存中的二维码数据。
        if (!cacheData.isEmpty()) {
            String cachData = MapUtil.getString(cacheData, "httpCacheData");
            Map<String, Object> jsonObject = JSON.parseObject(cachData, Map.class);

            Map<String, Object> map = MapUtil.getMap(jsonObject, "data");

            //打开分享页面

            EventProcessor.getInstance(mContext).addAction("umsapp://data/share-app", map, mContext);

        }

        HashMap<String, String> hashMap = ObjectFactory.newHashMap();
        OkHttpAnsy okHttpAnsy = OkHttpAnsy.getInstance(mContext);
        // Sent with an empty parameter map; the reply comes back on installQrHandler.
        okHttpAnsy.doPost(requestUrl, hashMap, installQrHandler);
    }

    private BaseHttpHandler installQrHandler = new BaseHttpHandler() {
        @Override
        protected void onMessageHandle(Message msg) {
            Map map = (Map) msg.obj;
            String errcode = MapUtil.getString(map, "errcode");
            Map<String, Object> data = MapUtil.getMap(map, "data");
            // Any errcode other than "0" is dropped without notice.
            if ("0".equals(errcode)) {
                //当网络数据请求不存在缓存的情况下才能够刷新页面数据。
                if (cacheData.isEmpty()) {
                    //打开分享页面
                    EventProcessor.getInstance(mContext).addAction("umsapp://data/share-app", data, mContext);

                    return;
                }
            }

        }
    };
}
