/*
 * Gives a payload its own event type, posted as this object on the default EventBus whenever
 * render is called.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataQrScanSend extends BaseData {

    public DataQrScanSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
