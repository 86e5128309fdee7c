/*
 * Gson model for one page of the user's replies: a total count plus the page's entries, each with
 * ids, title, text, post time, audit state and author display data.
 */
package com.norrenia.serviceaccounts.net.response;

import java.util.List;

/**
 * 我的评论（当前用户在社区发表的回复）一页。
 */
public class UserReplyBaseBean {
    /**
     * No SerializedName annotations, so the JSON keys must match the field names exactly, for
     * example thread_id and post_time.
     */
    private long total;
    /**
     * Null when the key is missing from the response; check it before iterating.
     */
    private List<DataBean> data;

    public long getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private long thread_id;
        private String title;
        private String content;
        private long post_time;
        private int audit_state;
        private String author_nickname;
        private String author_avatar_url;

        public long getId() {
            return id;
        }

        public long getThread_id() {
            return thread_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getPost_time() {
            return post_time;
        }

        public int getAudit_state() {
            return audit_state;
        }

        public String getAuthor_nickname() {
            return author_nickname;
        }

        public String getAuthor_avatar_url() {
            return author_avatar_url;
        }
    }
}
