/*
 * Gives a payload its own event type; render posts this object on the default EventBus for
 * subscribers of that type.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataAvatarSend extends BaseData {

    public DataAvatarSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
