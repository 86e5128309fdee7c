/*
 * Event with no setters, carrying one user id fixed by the constructor.
 */
package com.norrenia.modulecommon.procamera.model;

/**
 * RxBus 事件：把用户加入黑名单，userId 为被拉黑的用户。
 */
public class SendBlackNum {

    private long userId;

    public SendBlackNum(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
