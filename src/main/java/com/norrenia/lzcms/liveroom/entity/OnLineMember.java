/*
 * One page of online members, of which only total is read.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 直播间在线成员（一页），total 为在线人数。
 */
public class OnLineMember {
    private long total;

    public long getTotal() {
        return total;
    }
}
