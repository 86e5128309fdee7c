/*
 * Row model for the audio home list: the item type, fixed at construction, tells a multi-type
 * adapter through MultiItemEntity which layout to use, and the other fields carry the column and
 * its contents for that row.
 */
package com.norrenia.cms.audio.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;

/**
 * 音频首页的一行：一个栏目及其内容；itemType 0 轮播，1 专题宫格，2 横向条目。
 */
public class AudioIndexListBean implements MultiItemEntity {

    /**
     * Final because the adapter derives the row's view type from it; changing a row's kind means
     * creating a new bean.
     */
    private final int itemType;
    private String columnName;
    private long columnId;
    private ColumnCmsEntry columnCmsEntry;
    /**
     * Stays null until set; the getter returns the stored list itself, so callers share and can
     * modify it.
     */
    private ArrayList<ContentCmsEntry> contentCmsEntries;

    public AudioIndexListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public ColumnCmsEntry getColumnCmsEntry() {
        return columnCmsEntry;
    }

    public void setColumnCmsEntry(ColumnCmsEntry columnCmsEntry) {
        this.columnCmsEntry = columnCmsEntry;
    }

    public ArrayList<ContentCmsEntry> getContentCmsEntries() {
        return contentCmsEntries;
    }

    public void setContentCmsEntries(ArrayList<ContentCmsEntry> contentCmsEntries) {
        this.contentCmsEntries = contentCmsEntries;
    }
}
