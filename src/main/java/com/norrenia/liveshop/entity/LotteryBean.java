/*
 * One lottery in a room: its id and the list of conditions for taking part, both read-only.
 */
package com.norrenia.liveshop.entity;

import java.util.List;

/**
 * 直播间的抽奖；conditions 为参与条件（chat、follow、invitation）
 */
public class LotteryBean {
    private long lottery_id;
    private List<String> conditions;

    public long getLottery_id() {
        return lottery_id;
    }

    public List<String> getConditions() {
        return conditions;
    }
}
