/*
 * Field-less message that marks a lottery's start, dispatched to the callback's onLotteryUp.
 */
package com.norrenia.liveshop.entity.message;

import com.norrenia.liveshop.mqtt.IMessageCallBack;

/**
 * 开始抽奖
 */
public class LotteryUpMessage extends BaseMessageBean {
    @Override
    public void handleMessage(IMessageCallBack back) {
        back.onLotteryUp(this);
    }
}
