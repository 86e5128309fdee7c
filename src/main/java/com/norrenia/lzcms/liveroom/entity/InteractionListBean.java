/*
 * Links a room to one interaction; only source_id is exposed.
 */
package com.norrenia.lzcms.liveroom.entity;

/**
 * 直播间关联的一个互动；source_id 为互动服务里的活动 id。
 */
public class InteractionListBean {
    private long id;
    private long source_id;

    public long getSource_id() {
        return source_id;
    }
}
