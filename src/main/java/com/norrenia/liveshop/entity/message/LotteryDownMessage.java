/*
 * Field-less message that marks a lottery's end, dispatched to the callback's onLotteryDown.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 抽奖结束
 */
public class LotteryDownMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onLotteryDown(this);
    }
}
