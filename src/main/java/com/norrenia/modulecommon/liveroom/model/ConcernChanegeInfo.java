/*
 * Event with no setters. The constructor fixes the direction and the amount of one follow-count
 * change, so a receiver reads the same values that the sender built.
 */
package com.norrenia.modulecommon.liveroom.model;

import java.io.Serializable;

/**
 * RxBus 事件：关注数变化，isAdd 为 true 表示增加 changeNum 个。
 */
public class ConcernChanegeInfo implements Serializable {

    private boolean isAdd;
    private int changeNum;

    public ConcernChanegeInfo(boolean isAdd, int changeNum) {
        this.isAdd = isAdd;
        this.changeNum = changeNum;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public int getChangeNum() {
        return changeNum;
    }
}
