package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.utils.NetWorkUtils;

/**
 * 获取联网状态.
 */

public class ActionNetstate extends BaseAction {

    public ActionNetstate(String action, Context context, Object object) {
        super(action, context);
    }

    @Override
    public void render() {
        // Requires the context to be a BaseActivity; otherwise this cast throws
        // ClassCastException.
        BaseActivity activity = (BaseActivity) mContext;
        activity.requestTOJs("umsapp://data/netstate", NetWorkUtils.getAPNType(mContext));
    }
}
