/*
 * Chat message whose text is in body, with user data from the parent class, dispatched to
 * onUserChat.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 聊天消息（也是聊天记录的一项）
 */
public class UserChatMessage extends AbsUserMessageBean {
    private String body;

    public String getBody() {
        return body;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onUserChat(this);
    }
}
