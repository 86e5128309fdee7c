/*
 * Returns the user's login token to the page: render reads it from the WebSDK singleton, wraps it
 * in a map under "token" and passes that map to EventProcessor under the msession data protocol.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.WebSDK;
import com.jalravel.module.webview.event.EventProcessor;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

//获取用户登陆凭证
public class ActionSession extends BaseAction {

    public ActionSession(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        String token = WebSDK.getInstance().getToken();

        Map<String, Object> map = ObjectFactory.newHashMap();
        map.put("token", token);
        LogUtil.d("ActionSession", "render: userssion = " + map);
        EventProcessor.getInstance(mContext).addAction("umsapp://data/msession", map, mContext);


    }
}
