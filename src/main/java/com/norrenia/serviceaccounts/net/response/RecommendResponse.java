/*
 * Models a list of posts returned by the server, with each item a Commend that Gson fills from
 * snake_case JSON keys. RecommendResponse only fixes BaseListResponse's item type to Commend.
 * Commend implements QueryBatch, so code that only needs the author id and attachment ids can
 * treat posts and replies alike. Its setters let a loaded item be changed in place: last editor,
 * last reply, view and reply counts, and content. addOneReply bumps the reply count locally.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendResponse extends BaseListResponse<RecommendResponse.Commend>{
    /**
     * When a key is missing from the JSON, numeric fields stay 0 and string and list fields stay
     * null.
     */
    public static class Commend implements QueryBatch {
        @SerializedName("id")
        private long mId;

        @SerializedName("author_id")
        private long mAuthorId;

        @SerializedName("author_name")
        private String mAuthorName;

        @SerializedName("author_nickname")
        private String mAuthorNickName;

        @SerializedName("author_avatar_url")
        private String mIconUrl;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("content")
        private String mContent;

        /**
         * Holds post_time; getCreateTime returns this value unchanged, with no unit conversion.
         */
        @SerializedName("post_time")
        private long mCreateTime;

        /**
         * Holds the raw flags integer exactly as sent; nothing in this class interprets its bits.
         */
        @SerializedName("flags")
        private int mFlag;
        @SerializedName("view_count")
        private long mViewCount;

        @SerializedName("reply_count")
        private long mReplyCount;

        @SerializedName("column_id")
        private long mColumnId;

        @SerializedName("column_name")
        private String mColumnName;

        @SerializedName("last_edit_time")
        private long mLastEditTime;

        @SerializedName("last_editor_id")
        private long mLastEditorId;

        @SerializedName("last_editor_name")
        private String mLastEditorName;

        @SerializedName("last_editor_nickname")
        private String mLastEditorNickName;

        @SerializedName("last_editor_avatar_url")
        private String mLastEditorIconUrl;

        @SerializedName("last_reply_time")
        private long mLastReplyTime;

        /**
         * Holds last_replier_id, the id of the user who replied last; it is not the id of a reply.
         */
        @SerializedName("last_replier_id")
        private long mLastReplyId;

        @SerializedName("last_replier_name")
        private String mLastReplyName;

        @SerializedName("last_replier_nickname")
        private String mLastReplyNickName;

        @SerializedName("last_replier_avatar_url")
        private String mLastReplyIconUrl;

        /**
         * Null when the key is absent. getAttachments hands out this same list object, so changes
         * made by a caller show up in this item.
         */
        @SerializedName("attachments")
        private List<Long> mAttachments;

        /**
         * Each setter below overwrites one parsed field on its own. To record a new last editor or
         * last reply, the caller must set the id, name, nickname, icon and time one by one.
         */
        public void setViewCount(long viewCount) {
            mViewCount = viewCount;
        }

        public void setLastEditorId(long lastEditorId) {
            mLastEditorId = lastEditorId;
        }

        public void setLastEditorName(String lastEditorName) {
            mLastEditorName = lastEditorName;
        }

        public void setLastEditorNickName(String lastEditorNickName) {
            mLastEditorNickName = lastEditorNickName;
        }

        public void setLastEditorIconUrl(String lastEditorIconUrl) {
            mLastEditorIconUrl = lastEditorIconUrl;
        }

        public void setLastEditTime(long lastEditTime) {
            mLastEditTime = lastEditTime;
        }

        public void setLastReplyId(long lastReplyId) {
            mLastReplyId = lastReplyId;
        }

        public void setLastReplyName(String lastReplyName) {
            mLastReplyName = lastReplyName;
        }

        public void setLastReplyNickName(String lastReplyNickName) {
            mLastReplyNickName = lastReplyNickName;
        }

        public void setLastReplyIconUrl(String lastReplyIconUrl) {
            mLastReplyIconUrl = lastReplyIconUrl;
        }

        public void setLastReplyTime(long lastReplyTime) {
            mLastReplyTime = lastReplyTime;
        }

        public long getId() {
            return mId;
        }

        public long getAuthorId() {
            return mAuthorId;
        }

        public String getAuthorName() {
            return mAuthorName;
        }

        public String getAuthorNickName() {
            return mAuthorNickName;
        }

        public String getIconUrl() {
            return mIconUrl;
        }

        public long getColumnId() {
            return mColumnId;
        }

        public String getColumnName() {
            return mColumnName;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

        /**
         * Replaces the parsed content. Unlike the other setters, this one is named setmContent.
         */
        public void setmContent(String content) {
            this.mContent = content;
        }

        public long getCreateTime() {
            return mCreateTime;
        }

        public long getViewCount() {
            return mViewCount;
        }

        public long getReplyCount() {
            return mReplyCount;
        }

        /**
         * Overwrites the count outright; addOneReply is the relative alternative.
         */
        public void setReplyCount(long replyCount) {
            this.mReplyCount = replyCount;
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

        public long getLastReplyId() {
            return mLastReplyId;
        }

        public String getLastReplyName() {
            return mLastReplyName;
        }

        public String getLastReplyNickName() {
            return mLastReplyNickName;
        }

        public String getLastReplyIconUrl() {
            return mLastReplyIconUrl;
        }

        public long getLastReplyTime() {
            return mLastReplyTime;
        }

        public int getFlag() {
            return mFlag;
        }

        /**
         * Satisfies QueryBatch. It may return null, and it returns the backing list rather than a
         * copy.
         */
        public List<Long> getAttachments() {
            return mAttachments;
        }

        /**
         * Adds one to the long count, so a post showing 4 replies now shows 5.
         */
        public void addOneReply() {
            mReplyCount++;
        }
    }
}
