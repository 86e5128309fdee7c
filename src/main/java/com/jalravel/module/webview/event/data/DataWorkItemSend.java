/*
 * Gives a payload its own event type; rendering posts this object on the default EventBus so
 * matching subscribers receive it.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataWorkItemSend extends BaseData {

    public DataWorkItemSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
