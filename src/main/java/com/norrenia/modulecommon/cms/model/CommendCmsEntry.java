package com.norrenia.modulecommon.cms.model;

import com.norrenia.modulecommon.procamera.model.CommendEntry;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻的一条评论：评论的各字段(CommendEntry)外，带所评内容与被回复的评论。
 */
public class CommendCmsEntry extends CommendEntry {

    /**
     * Id and title of the content the comment was written on.
     */
    private long content_id;
    private String content_title;
    /**
     * Not initialised here, so it stays null unless the JSON supplies it. Check it before
     * iterating.
     */
    private List<RefCommentsBean> ref_comments;

    /**
     * 被回复的评论。
     */
    public static class RefCommentsBean implements Serializable {
        private long id;
        private String text;
        private String author_nickname;

        public long getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getAuthor_nickname() {
            return author_nickname;
        }
    }

    public long getContent_id() {
        return content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public List<RefCommentsBean> getRef_comments() {
        return ref_comments;
    }
}
