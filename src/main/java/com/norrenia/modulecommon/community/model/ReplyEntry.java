/*
 * Holds one reply's author nickname and text; with no setters, the values come only from parsing.
 */
package com.norrenia.modulecommon.community.model;

import java.io.Serializable;

/**
 * 圈子帖子的回复。
 */
public class ReplyEntry implements Serializable {

    private String author_nickname;
    private String content;

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getContent() {
        return content;
    }
}
