/*
 * A fieldless message that, when handled, passes itself to onHideCommodity.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

public class HideCommodityMessage extends BaseMessageBean{

    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onHideCommodity(this);
    }
}
