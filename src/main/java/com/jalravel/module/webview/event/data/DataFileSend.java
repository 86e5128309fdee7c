/*
 * Gives a payload a distinct event type; render posts this object on the default EventBus so
 * subscribers of that type receive it.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataFileSend extends BaseData {

    public DataFileSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
