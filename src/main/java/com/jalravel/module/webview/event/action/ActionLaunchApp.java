/*
 * Starts another installed app by package name: render reads the androidPackage parameter from the
 * action string and starts the launch intent the package manager returns, and does nothing when
 * there is none.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.content.Intent;

import com.jalravel.module.webview.event.BasicProtocol;
import com.jalravel.module.webview.utils.MapUtil;

import java.util.Map;

/**
 * Action - 启动第三方应用。
 */

public class ActionLaunchApp extends BaseAction {

    public ActionLaunchApp(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {

        BasicProtocol protocol = new BasicProtocol(actionString);
        Map<String, String> params = protocol.getParams();
        String androidPackage = MapUtil.getString(params, "androidPackage");

        // getLaunchIntentForPackage asks the package manager for the package's main launcher
        // entry.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(androidPackage);
        // 应用未安装时没有启动Intent
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }
}
