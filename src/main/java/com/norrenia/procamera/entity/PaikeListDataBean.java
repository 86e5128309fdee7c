/*
 * Holds one page of video items.
 */
package com.norrenia.procamera.entity;

import java.util.List;

/**
 * 拍客内容列表的一页。
 */
public class PaikeListDataBean {
    private List<ContentModel> data;

    public List<ContentModel> getData() {
        return data;
    }
}
