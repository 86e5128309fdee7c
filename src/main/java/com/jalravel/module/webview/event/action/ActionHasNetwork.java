package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.utils.NetWorkUtils;

/**
 * 描述: 是否联网
 */
public class ActionHasNetwork extends BaseAction {

    public ActionHasNetwork(String action, Context context, Object object) {
        super(action, context);
    }

    @Override
    public void render() {
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) mContext;
        activity.requestTOJs("umsapp://data/has-network", NetWorkUtils.getAPNType(mContext));
    }
}
