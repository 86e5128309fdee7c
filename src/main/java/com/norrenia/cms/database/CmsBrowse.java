/*
 * Plain holder for one cms_browse row as CmsBrowseDataBase.Dao writes and reads it; its fields are
 * public and mutable.
 */
package com.norrenia.cms.database;

/**
 * 浏览记录的一行：内容 id、序列化后的内容、浏览时间
 */
public class CmsBrowse {
    public long id;
    public byte[] data;
    public long time;

    public CmsBrowse(long id, byte[] data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }
}
