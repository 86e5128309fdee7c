/*
 * Message that a user entered the room; user data comes from the parent class, and it is
 * dispatched to onUserEnter.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 用户进入直播间
 */
public class UserEnterMessage extends AbsUserMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onUserEnter(this);
    }
}
