/*
 * Root of room messages: holds the show id read from show_id and leaves handleMessage to each
 * subclass, which calls the matching method on the IMessageCallBack it is given.
 */
package com.norrenia.liveshop.entity.message;

import com.google.gson.annotations.SerializedName;
import com.norrenia.liveshop.mqtt.IHandleMessage;
import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 直播间消息：show_id 为所属直播，handleMessage 交给对应的回调
 */
public abstract class BaseMessageBean implements IHandleMessage {
    @SerializedName("show_id")
    private long showId;

    public long getShowId() {
        return showId;
    }

    @Override
    public abstract void handleMessage(IMessageCallBack back);
}
