/*
 * One interaction activity with its id, title and numeric type code; it has read-only accessors.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 互动服务里的一个活动。type：1 抽奖，2 问卷，3 投票，4 报名，5 竞猜。
 */
public class InteractionLocalListInfoBean {
    private long id;
    private String title;
    private int type;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
