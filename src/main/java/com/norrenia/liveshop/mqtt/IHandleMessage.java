/*
 * Each message class implements this by calling its own matching method on the callback.
 */
package com.norrenia.liveshop.mqtt;

/**
 * 一条直播间消息：交给回调中对应的方法处理
 */
public interface IHandleMessage {
    void handleMessage(IMessageCallBack back);
}
