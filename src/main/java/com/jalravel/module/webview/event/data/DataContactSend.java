/*
 * Gives a payload its own event type, and rendering posts this object on the default EventBus for
 * matching subscribers.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataContactSend extends BaseData {

    public DataContactSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
