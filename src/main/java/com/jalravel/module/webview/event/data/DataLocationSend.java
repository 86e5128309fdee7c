/*
 * Gives a payload its own event type; rendering posts this object on the default EventBus, where
 * subscribers for this type receive it.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataLocationSend extends BaseData {

    public DataLocationSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
