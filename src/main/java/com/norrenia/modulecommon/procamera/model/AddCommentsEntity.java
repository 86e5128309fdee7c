/*
 * Request body with setters only. Both values are set before the body is sent, and text stays null
 * until it is set.
 */
package com.norrenia.modulecommon.procamera.model;

/**
 * 发表评论的请求体；ref_comment_id 为回复的评论 id（0 表示根评论）。
 */
public class AddCommentsEntity {

    private String text;
    private long ref_comment_id;

    public void setText(String text) {
        this.text = text;
    }

    public void setRef_comment_id(long ref_comment_id) {
        this.ref_comment_id = ref_comment_id;
    }
}
