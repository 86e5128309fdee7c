/*
 * Starts QR code scanning for the page by setting Protocol's global context and calling scanQRCode
 * on the hosting activity, which must be a BaseActivity.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;

import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.global.Protocol;

/**
 * Action - 二维码扫描。
 */
public class ActionQrScan extends BaseAction {


    public ActionQrScan(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);
        ((BaseActivity) mContext).scanQRCode();
    }
}
