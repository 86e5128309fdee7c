/*
 * A message with no fields of its own; handling it passes itself to the callback's
 * onDeleteCommodity.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

public class CommodityDeleteMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onDeleteCommodity(this);
    }
}
