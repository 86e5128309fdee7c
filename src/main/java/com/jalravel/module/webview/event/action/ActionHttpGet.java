package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.os.Message;

import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.http.HttpHandler;
import com.jalravel.module.webview.http.okhttp.OkHttpAnsy;
import com.jalravel.module.webview.utils.MapUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

/**
 * 发送Get请求.
 */

public class ActionHttpGet extends BaseAction {

    /**
     * Written by render and read later by the handler, so the url reported with a response is the
     * one from the latest render call.
     */
    private String requestUrl;

    public ActionHttpGet(String action, Context context) {
        super(action, context);
    }

    /**
     *
     * 描述:请求完成时所执行的handler
     */
    private HttpHandler requestDataHandler = new HttpHandler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> dataMap = (Map<String, String>) msg.obj;
            // A null result is replaced by an empty map, so the page still receives an event that
            // carries the url.
            if(dataMap == null){
                dataMap = ObjectFactory.newHashMap();
            }
            dataMap.put("url", requestUrl);
            EventProcessor.getInstance(mContext).addAction("umsapp://data/http-get",dataMap,mContext);
        }
    };

    /**
     *
     * 触发事件
     */
    @Override
    public void render() {
        // Protocol's global context is set before the action string is parsed and the request is
        // made.
        Protocol.setGlobalContext(mContext);
        BasicProtocol protocol = new BasicProtocol(actionString);
        Map<String, String> params = protocol.getParams();
        String url = MapUtil.getString(params, "url");
        this.requestUrl = url;
        requestData();
    }

    /**
     *
     * 描述:发送Get请求
     */
    private void requestData() {
        OkHttpAnsy.getInstance(mContext);
        OkHttpAnsy.doGet(this.requestUrl, requestDataHandler);
    }


}
