/*
 * Serializable comment model. SubCommentsBean extends it, so a reply carries every field here,
 * including its own reply list. Only the like count, reply count, attitude state and reply list
 * have setters, so just these can change after parsing. The other fields are read-only.
 */
package com.norrenia.modulecommon.procamera.model;

import java.io.Serializable;
import java.util.List;

/**
 * 一条评论（根评论）。mSubCommendList 为另行取回的子评论。
 * attitude_state 1 已点赞；audit_state 1 待审核，3 未通过。
 */
public class CommendEntry implements Serializable {

    private long id;
    private String text;
    private long author_id;
    private String author_nickname;
    private String author_avatar_url;
    private long creation_time;
    private long like_count;
    private long sub_comment_count;
    private int attitude_state;
    private int audit_state;
    /**
     * Null unless setmSubCommendList is called or the parsed data contains this field.
     */
    private List<SubCommentsBean> mSubCommendList;

    /**
     * 子评论：字段与根评论相同。
     */
    public static class SubCommentsBean extends CommendEntry {
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public long getAuthor_id() {
        return author_id;
    }

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAuthor_avatar_url() {
        return author_avatar_url;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public long getLike_count() {
        return like_count;
    }

    /**
     * Lets the shown like count be changed without parsing the comment again.
     */
    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getSub_comment_count() {
        return sub_comment_count;
    }

    /**
     * Keeps the reply total in step after replies are added or removed locally.
     */
    public void setSub_comment_count(long sub_comment_count) {
        this.sub_comment_count = sub_comment_count;
    }

    public int getAttitude_state() {
        return attitude_state;
    }

    /**
     * Changed together with the like count, so the icon and the number agree.
     */
    public void setAttitude_state(int attitude_state) {
        this.attitude_state = attitude_state;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public List<SubCommentsBean> getmSubCommendList() {
        return mSubCommendList;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through here.
     */
    public void setmSubCommendList(List<SubCommentsBean> mSubCommendList) {
        this.mSubCommendList = mSubCommendList;
    }
}
