package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.http.BaseHttpHandler;
import com.jalravel.module.webview.http.okhttp.OkHttpAnsy;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

/**
 * 发送Post请求.
 */
public class ActionHttpPost extends BaseAction {


    private String requestUrl;
    private String isCache;
    /**
     * Reset to a new empty map at the start of each render; the handler treats an empty map as no
     * cached data.
     */
    private Map<String,String> cacheData;
    private Map<String,String> postMap;

    public ActionHttpPost(String action, Context context) {
        super(action, context);
    }
    /**
     * 描述:请求完成时所执行的handler
     */
    private BaseHttpHandler workItemHandler = new BaseHttpHandler() {
        @Override
        protected void onMessageHandle(Message msg) {

            Map<String, String> dataMap = (Map<String, String>) msg.obj;
            String errcode = MapUtil.getString(dataMap,"errcode");

            // Any other errcode, or a missing one, ends here and nothing is sent to the page.
            if("0".equals(errcode) || "200".equals(errcode)){
                // The response is forwarded when no cached data is held or the page passed isCache
                // as the string "false"; the url is added so the page can tell which request it
                // answers.
                if(cacheData.isEmpty() || "false".equals(isCache)){//有缓存走缓存就不走这
                    dataMap.put("url", requestUrl);
                    EventProcessor.getInstance(mContext).addAction("umsapp://data/http-post",dataMap,mContext);
                }
            }
        }

        @Override
        protected void onExceptionHandle(Message msg) {
            super.onExceptionHandle(msg);

        }
    };


    /**
     * 触发事件
     */
    @Override
    public void render() {
        cacheData = ObjectFactory.newHashMap();

        Protocol.setGlobalContext(mContext);

        BasicProtocol protocol = new BasicProtocol(actionString);
        Map<String, String> params = protocol.getParams();

        String strParams = MapUtil.getString(params, "postData");
        String tempRequestUrl = MapUtil.getString(params, "url");
        this.requestUrl = tempRequestUrl;
        this.isCache = MapUtil.getString(params, "isCache");

        // fastjson parses the postData JSON object into the map of fields that doPost sends.
        Map<String,String> postParams = JSONObject.parseObject(strParams,Map.class);
        postMap = postParams;

        requestWorkItem();
    }

    /**
     * 描述:发送Post请求
     */
    private void requestWorkItem() {
        OkHttpAnsy.getInstance(mContext).doPost(this.requestUrl, postMap, workItemHandler);
    }


}
