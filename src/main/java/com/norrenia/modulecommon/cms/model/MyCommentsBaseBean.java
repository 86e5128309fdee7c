/*
 * Wraps one page of comments in its data list, which may be null.
 */
package com.norrenia.modulecommon.cms.model;

import java.util.List;

/**
 * 我的评论列表的一页。
 */
public class MyCommentsBaseBean {

    private List<CommendCmsEntry> data;

    public List<CommendCmsEntry> getData() {
        return data;
    }
}
