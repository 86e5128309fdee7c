/*
 * Gson model of one image-text message with its id, text, creation time, like count and comment
 * entries. Only the like count can be changed after parsing.
 */
package com.norrenia.lzcms.liveroom.entity;

import java.util.List;

/**
 * 一条图文直播消息，带点赞数和它的评论（一级评论，子评论另取）。creation_time 为秒。
 */
public class ImageTextMessage {
    private long id;
    private String text;
    private long creation_time;
    private long like_count;
    /**
     * Stays null when the response has no comments key, so callers must check it before iterating.
     */
    private List<CommendEntry> comments;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public long getLike_count() {
        return like_count;
    }

    /**
     * The only setter, which lets the held like count be changed after parsing.
     */
    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public List<CommendEntry> getComments() {
        return comments;
    }
}
