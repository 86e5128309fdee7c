/*
 * Reply list wrapper. data is typed as SubCommentsBean, so parsed entries become the reply
 * subclass.
 */
package com.norrenia.modulecommon.procamera.model;

import java.util.List;

/**
 * 一条评论的子评论。
 */
public class CommentsSubEntry {

    private List<CommendEntry.SubCommentsBean> data;

    public List<CommendEntry.SubCommentsBean> getData() {
        return data;
    }
}
