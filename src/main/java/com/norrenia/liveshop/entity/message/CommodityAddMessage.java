/*
 * Message that, when handled, passes itself to the callback's onAddCommodity.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 上架商品
 */
public class CommodityAddMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onAddCommodity(this);
    }
}
