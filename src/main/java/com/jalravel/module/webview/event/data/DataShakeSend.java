/*
 * Gives a payload a distinct event type; render posts this object on the default EventBus for
 * subscribers of this type.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class DataShakeSend extends BaseData {

    public DataShakeSend(String name, Object data, Context mContext) {
        super(name, data, mContext);
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }
}
