/*
 * Serializable page of replies under one comment. Each DataBean carries the reply text, author,
 * creation time, like count, attitude state, audit state and any quoted comments. Only the like
 * count and attitude state can be changed after parsing.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 一条评论下的回复列表(分页)。
 */
public class CommentsInfoReplyBean implements Serializable {

    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A reply; the same type also describes the quoted comments in ref_comments.
     */
    public static class DataBean implements Serializable {

        private long id;
        public long getId() {
            return id;
        }

        private String text;
        public String getText() {
            return text;
        }

        private long author_id;
        public long getAuthor_id() {
            return author_id;
        }

        private String author_nickname;
        public String getAuthor_nickname() {
            return author_nickname;
        }

        private String author_avatar_url;
        public String getAuthor_avatar_url() {
            return author_avatar_url;
        }

        private long creation_time;
        public long getCreation_time() {
            return creation_time;
        }

        private long like_count;
        public long getLike_count() {
            return like_count;
        }
        /**
         * Together with setAttitude_state, these are the only setters, so a row can be updated in
         * place after a like or unlike.
         */
        public void setLike_count(long like_count) {
            this.like_count = like_count;
        }

        /**
         * The meaning of each attitude value is not defined in this class.
         */
        private int attitude_state;
        public int getAttitude_state() {
            return attitude_state;
        }
        public void setAttitude_state(int attitude_state) {
            this.attitude_state = attitude_state;
        }

        /**
         * Audit state is read-only; its values are not defined here.
         */
        private int audit_state;
        public int getAudit_state() {
            return audit_state;
        }

        /**
         * Nested comments have the same shape as a reply, so the structure can repeat to any depth
         * the response gives.
         */
        private List<DataBean> ref_comments;
        public List<DataBean> getRef_comments() {
            return ref_comments;
        }
    }
}
