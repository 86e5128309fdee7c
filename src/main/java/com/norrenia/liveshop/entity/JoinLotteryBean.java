/*
 * Read-only result of joining a lottery: a numeric state and a message.
 */
package com.norrenia.liveshop.entity;

/**
 * 参与抽奖的结果：state 1、2 可进入抽奖页，3 还有未完成的条件，其它见 message
 */
public class JoinLotteryBean {
    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
