/*
 * Models a single reply that Gson fills from snake_case JSON keys: author details, content, post
 * time, like and dislike counts, attitude, edit info, verifications, and closed, top and official
 * flags. Unlike ReplyResponse.Reply, it implements neither QueryBatch nor Parcelable and has no
 * attachment list. Its setters let callers fill in or change the author, content, time, like
 * count, attitude and sub-reply count on an existing instance.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reply {
    @SerializedName("id")
    private long mId;

    @SerializedName("author_id")
    private long mAuthorId;

    @SerializedName("author_name")
    private String mAuthorName;

    @SerializedName("author_nickname")
    private String mAuthorNickName;

    @SerializedName("author_avatar_url")
    private String mAuthorIconUrl;

    @SerializedName("content")
    private String mContent;

    /**
     * Holds post_time, which getCreateTime returns unchanged.
     */
    @SerializedName("post_time")
    private long mCreateTime;

    @SerializedName("like_count")
    private long mLikeCount;

    @SerializedName("dislike_count")
    private long mDislikeCount;

    /**
     * Holds the raw attitude integer. setAttitude and setLikeCount are independent of each other,
     * so changing one does not adjust the other.
     */
    @SerializedName("attitude")
    private int mAttitude;

    @SerializedName("last_editor_id")
    private long mLastEditorId;

    @SerializedName("last_editor_name")
    private String mLastEditorName;

    @SerializedName("last_editor_nickname")
    private String mLastEditorNickName;

    @SerializedName("last_editor_avatar_url")
    private String mLastEditorIconUrl;

    @SerializedName("last_edit_time")
    private long mLastEditTime;

    /**
     * Parsed from author_verifications into Verification objects; null when the key is absent.
     */
    @SerializedName("author_verifications")
    private List<Verification> mVerification;

    /**
     * Maps the closed key; it has a getter, isClose, but no setter.
     */
    @SerializedName("closed")
    private boolean isClose;

    /**
     * Maps the top key, read through isTop.
     */
    @SerializedName("top")
    private boolean isTop;
    @SerializedName("author_identify_tag_name")
    private String authorIdentifyTagName;

    public String getAuthorIdentifyTagName() {
        return authorIdentifyTagName;
    }

    public void setAuthorIdentifyTagName(String authorIdentifyTagName) {
        this.authorIdentifyTagName = authorIdentifyTagName;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setAuthorId(long authorId) {
        mAuthorId = authorId;
    }

    public void setAuthorName(String authorName) {
        mAuthorName = authorName;
    }

    public void setAuthorNickName(String authorNickName) {
        mAuthorNickName = authorNickName;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        mAuthorIconUrl = authorIconUrl;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public long getId() {
        return mId;
    }

    /**
     * Declared after the methods but still mapped by Gson, since field position does not matter;
     * the official key lands here and isOffice reads it.
     */
    @SerializedName("official")
    private boolean isOffice;

    /**
     * Filled from sub_reply_count and changed only through setSubReplyCount.
     */
    @SerializedName("sub_reply_count")
    private int mSubReplyCount;

    /**
     * Holds author_tag, returned by getLabel.
     */
    @SerializedName("author_tag")
    private String mLabel;



    public boolean isTop() {
        return isTop;
    }

    public long getAuthorId() {
        return mAuthorId;
    }

    public List<Verification> getVerification() {
        return mVerification;
    }

    public String getContent() {
        return mContent;
    }

    public boolean isOffice() {
        return isOffice;
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getAuthorNickName() {
        return mAuthorNickName;
    }

    public String getAuthorIconUrl() {
        return mAuthorIconUrl;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getLastEditorId() {
        return mLastEditorId;
    }

    public String getLastEditorName() {
        return mLastEditorName;
    }

    public String getLastEditorNickName() {
        return mLastEditorNickName;
    }

    public String getLastEditorIconUrl() {
        return mLastEditorIconUrl;
    }

    public long getLastEditTime() {
        return mLastEditTime;
    }

    public long getLikeCount() {
        return mLikeCount;
    }

    public long getDislikeCount() {
        return mDislikeCount;
    }

    /**
     * Replaces the like count only; the dislike count and attitude stay as they were.
     */
    public void setLikeCount(long likeCount) {
        this.mLikeCount = likeCount;
    }

    public void setAttitude(int attitude) {
        this.mAttitude = attitude;
    }

    public int getAttitude() {
        return mAttitude;
    }

    public boolean isClose() {
        return isClose;
    }

    public int getSubReplyCount() {
        return mSubReplyCount;
    }

    public void setSubReplyCount(int subReplyCount) {
        this.mSubReplyCount = subReplyCount;
    }

    public String getLabel() {
        return mLabel;
    }

}
