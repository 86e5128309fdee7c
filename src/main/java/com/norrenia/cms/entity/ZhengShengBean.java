/*
 * Holds one leader in the current-affairs column: personal fields (header, name, position, url),
 * the leader's column fields (id, title, type, slideId), and two lists of ColumnCmsEntry and
 * ContentCmsEntry. Every field has a setter, and nothing here supplies defaults.
 */
package com.norrenia.cms.entity;

import java.util.List;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.io.Serializable;

/**
 * 时政栏目里的一位领导：头像、姓名、职务、简历地址，其资讯栏目(id/标题/类型/轮播)与资讯、子栏目。
 */
public class ZhengShengBean implements Serializable {

    private String header;
    public String getHeader() {
        return header;
    }
    public void setHeader(String header) {
        this.header = header;
    }

    private String name;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    private String position;
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }

    private String url;
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A primitive long, so it reads 0 until setId is called.
     */
    private long id;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    private String title;
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A plain String with no allowed values fixed in this class.
     */
    private String type;
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    private long slideId;
    public void setSlideId(long slideId) {
        this.slideId = slideId;
    }

    /**
     * setColumns stores the caller's list by reference, not a copy, so later changes to that list
     * show through getColumns.
     */
    private List<ColumnCmsEntry> columns;
    public List<ColumnCmsEntry> getColumns() {
        return columns;
    }
    public void setColumns(List<ColumnCmsEntry> columns) {
        this.columns = columns;
    }

    /**
     * Null until setZixun is called, and stored by reference in the same way as columns.
     */
    private List<ContentCmsEntry> zixun;
    public List<ContentCmsEntry> getZixun() {
        return zixun;
    }
    public void setZixun(List<ContentCmsEntry> zixun) {
        this.zixun = zixun;
    }
}
