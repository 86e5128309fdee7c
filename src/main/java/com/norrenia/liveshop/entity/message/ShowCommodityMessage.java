/*
 * A fieldless message that, when handled, passes itself to onShowCommodity.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

public class ShowCommodityMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onShowCommodity(this);
    }
}
