/*
 * A fieldless message that, when handled, passes itself to onLiveStop.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

public class LiveStopMessage extends BaseMessageBean{


    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onLiveStop(this);
    }
}
