/*
 * Immutable event object pairing a message type string with a typed payload; upFileDate is one
 * such payload, carrying an upload progress value and a text.
 */
package com.norrenia.core.utils;

/**
 * RxBus 消息：类型字符串加一个参数。
 */
public class MessageData<T> {
    private final String msgType;
    private final T param;

    public MessageData(String msgType, T param) {
        this.msgType = msgType;
        this.param = param;
    }

    public String getMsgType() {
        return msgType;
    }

    public T getParam() {
        return param;
    }

    /**
     * 上传进度消息的参数。
     */
    public static class upFileDate {
        public final int progress;
        public final String msg;

        public upFileDate(int progress, String msg) {
            this.progress = progress;
            this.msg = msg;
        }
    }
}
