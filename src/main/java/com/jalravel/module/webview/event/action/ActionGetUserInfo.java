package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.WebSDK;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

/**
 * 获取用户信息.
 */
public class ActionGetUserInfo extends BaseAction {
    public ActionGetUserInfo(String action, Context context) {
        super(action, context);
    }

    @Override
    public void render() {
        String token = WebSDK.getInstance().getToken();
        Map<Object, Object> map = ObjectFactory.newHashMap();
        map.put("token", token);
        // Only the key set is logged, so the token value itself stays out of the log.
        LogUtil.d("ActionSession", "render: userssion = " + map.keySet());
        EventProcessor.getInstance(mContext).addAction("umsapp://data/get-user-info", map, mContext);
    }
}
