/*
 * Wraps a name, a payload and a context as an event whose render posts the object itself on the
 * default EventBus, so subscribers elsewhere receive it. Subclasses reuse these fields and either
 * repost themselves or override render with their own work. The errMsg map starts each instance
 * with errcode 0 and success true.
 */
package com.jalravel.module.webview.event.data;

import android.content.Context;

import com.jalravel.module.webview.event.AbstractEvent;
import com.jalravel.module.webview.utils.ObjectFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseData extends AbstractEvent {

    private static final String TAG = "BaseData";

    protected String name;

    protected Object data;

    protected Context mContext;

    /**
     * Subclasses compare a response's errcode string against this value before acting on its data.
     */
    protected final String HTTP_OK = "0";

    protected Map<String, Object> errMsg = ObjectFactory.newHashMap();

    public BaseData(String name, Object data, Context context) {
        this.name = name;
        this.data = data;
        this.mContext = context;

        errMsg.put("errcode", 0);
        errMsg.put("success", true);
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    @Override
    public void render() {
        EventBus.getDefault().post(this);
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "name='" + name + '\'' +
                ", data=" + data +
                ", mContext=" + mContext +
                ", HTTP_OK='" + HTTP_OK + '\'' +
                ", errMsg=" + errMsg +
                '}';
    }
}
