/*
 * A data holder for one comment, with its text, author, like state and counts, and creation time.
 * Getters serve display; setters change the like state and like count, the root comment id and the
 * reply references. Child comments sit in mSubCommendList, so entries form a tree, and the two
 * nested classes hold the id, text and nickname of referenced comments.
 */
package com.norrenia.lzcms.liveroom.entity;

import java.util.List;

/**
 * 图文消息的一条评论（或子评论）。attitude_state 1 表示当前用户已点赞；creation_time 为秒。
 */
public class CommendEntry {
    private long id;
    private String text;
    /**
     * Kept apart from like_count: changing one does not change the other, so a like toggle sets
     * both.
     */
    private int attitude_state;
    private long like_count;
    private long sub_comment_count;
    /**
     * The value is in seconds, so multiply by 1000 before using it with Date or Calendar, which
     * count milliseconds.
     */
    private long creation_time;
    private String author_nickname;
    private String author_avatar_url;
    /**
     * Only a setter exists for this field here; no getter reads it back.
     */
    private long root_comment_id;
    private List<RefCommentsBean> ref_comments;
    private RefCommentBean ref_comment;
    /**
     * Only a getter exists, and the list may be null, so check it before iterating.
     */
    private List<CommendEntry> mSubCommendList;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getAttitude_state() {
        return attitude_state;
    }

    /**
     * Lets a like or unlike update this entry in place without reloading the comment.
     */
    public void setAttitude_state(int attitude_state) {
        this.attitude_state = attitude_state;
    }

    public long getLike_count() {
        return like_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getSub_comment_count() {
        return sub_comment_count;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public void setRoot_comment_id(long root_comment_id) {
        this.root_comment_id = root_comment_id;
    }

    public void setRef_comments(List<RefCommentsBean> ref_comments) {
        this.ref_comments = ref_comments;
    }

    public void setRef_comment(RefCommentBean ref_comment) {
        this.ref_comment = ref_comment;
    }

    public List<CommendEntry> getmSubCommendList() {
        return mSubCommendList;
    }

    /**
     * 回复链上的评论
     */
    public static class RefCommentsBean {
        private long id;
        private String text;
        private String author_nickname;
    }

    /**
     * 被回复的评论
     */
    public static class RefCommentBean {
        private long id;
        private String text;
        private String author_nickname;
    }
}
