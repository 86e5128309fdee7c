/*
 * Opens the phone dialer with the page's mobile number already filled in; ACTION_DIAL only fills
 * in the number and does not place the call.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalravel.module.webview.utils.MapUtil;

/**
 * Action - 拨打电话：打开拨号界面并填入 mobile
 */
public class ActionDial extends BaseAction {

    public ActionDial(String actionString, Context context) {
        super(actionString, context);
    }

    @Override
    public void render() {
        mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MapUtil.getString(protocolParam, "mobile"))));
    }
}
