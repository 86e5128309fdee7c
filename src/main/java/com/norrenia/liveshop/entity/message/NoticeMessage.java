/*
 * Message holding the room announcement text in content, which handleMessage passes to the
 * callback's onNotice.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 直播间公告
 */
public class NoticeMessage extends BaseMessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onNotice(this);
    }
}
