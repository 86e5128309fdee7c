package com.norrenia.messagecenter.api.push;

import android.util.Log;

/**
 * 推送通道。厂商推送 SDK 不在本程序中：这里只记下通道已打开（只打开一次）；
 * 通知点开后由 NotificationMessageStartManager 按启动 Intent 里的消息打开对应页面。
 */
public class InitPush {

    private static final InitPush INSTANCE = new InitPush();

    private boolean channelOpened;

    public static InitPush getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent callers see one transition: only the first call sets the
     * flag and logs.
     */
    public synchronized void initCloudChannel() {
        if (channelOpened) {
            return;
        }
        channelOpened = true;
        Log.d("AliyunPush", "init cloudchannel success");
    }
}
