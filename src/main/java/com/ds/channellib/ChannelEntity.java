/*
 * Serializable id and name of one channel; the helper stores hidden and ordered channels by id,
 * and since equals is not overridden, entries compare by reference.
 */
package com.ds.channellib;

/**
 * 频道管理里的一个频道（栏目或快速入口）。
 */
public class ChannelEntity implements java.io.Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
