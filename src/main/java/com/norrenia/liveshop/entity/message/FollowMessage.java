/*
 * Handling this fieldless message passes it to the callback's onFollow method.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

public class FollowMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onFollow(this);
    }
}
