/*
 * Models one sub-reply as Gson reads it from JSON: author details, audit state, counts, attitude,
 * closed flag, attachments, last-edit data and the replies it references. It can also be passed
 * between Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * the Parcel constructor must handle the same fields in the same order and with the same types.
 * The nested RefSubReply follows the same rule with its own smaller field set. getRefContent reads
 * from that nested list to expose the content of the first referenced reply.
 */
package com.norrenia.serviceaccounts.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenia.core.utils.CollectionUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubReply implements QueryBatch, Parcelable {

    @SerializedName("id")
    private long mId;

    @SerializedName("author_id")
    private long mAuthorId;

    @SerializedName("audit_state")
    private int auditState;

    @SerializedName("author_identify_tag_name")
    private String authorIdentifyTagName;

    @SerializedName("author_name")
    private String mAuthorName;

    @SerializedName("author_nickname")
    private String mAuthorNickName;

    @SerializedName("author_avatar_url")
    private String mAuthorIconUrl;

    @SerializedName("post_time")
    private long mPublishTime;

    @SerializedName("content")
    private String mContent;

    @SerializedName("like_count")
    private long mLikeCount;

    @SerializedName("dislike_count")
    private long mDislikeCount;

    @SerializedName("attitude")
    private int mAttitude;

    @SerializedName("closed")
    private boolean isClosed;

    @SerializedName("sub_reply_count")
    private long mSubReplyCount;

    /**
     * Attachment ids as longs; Gson leaves this null when the key is absent, because the field has
     * no initializer.
     */
    @SerializedName("attachments")
    private List<Long> mAttachments;

    /**
     * 最后编辑人员
     */
    @SerializedName("last_editor_id")
    private long mLastEditorId;

    @SerializedName("last_editor_name")
    private String mLastEditorName;
    @SerializedName("last_editor_avatar_url")
    private String mLastEditorIconUrl;

    /**
     * 最后编辑时间
     */
    @SerializedName("last_edit_time")
    private long mLastEditTime;

    @SerializedName("root_reply_id")
    private long mRootReplyId;

    /**
     * 相关评论
     */
    @SerializedName("ref_replies")
    private List<RefSubReply> mRefSubReplies;

    public int getAuditState() {
        return auditState;
    }

    /**
     * Returns the content of the first referenced reply only, or an empty string when
     * CollectionUtil.isValid rejects the list, so callers get a non-null fallback in that case;
     * the first entry's own content may still be null.
     */
    public String getRefContent() {
        if (  CollectionUtil.isValid(mRefSubReplies)) {
            return mRefSubReplies.get(0).getContent();
        }
        return "";
    }

    public String getAuthorIdentifyTagName() {
        return authorIdentifyTagName;
    }

    public void setAuthorIdentifyTagName(String authorIdentifyTagName) {
        this.authorIdentifyTagName = authorIdentifyTagName;
    }

    public long getLastEditorId() {
        return mLastEditorId;
    }

    public String getLastEditorName() {
        return mLastEditorName;
    }

    public String getLastEditorIconUrl() {
        return mLastEditorIconUrl;
    }

    public long getLastEditTime() {
        return mLastEditTime;
    }

    public long getRootReplyId() {
        return mRootReplyId;
    }

    public List<RefSubReply> getRefSubReplies() {
        return mRefSubReplies;
    }

    public void setRefSubReplies(List<RefSubReply> mRefSubReplies) {
        this.mRefSubReplies = mRefSubReplies;
    }

    public long getId() {
        return mId;
    }

    @Override
    public long getAuthorId() {
        return mAuthorId;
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

    public long getPublishTime() {
        return mPublishTime;
    }

    public long getSubReplyCount() {
        return mSubReplyCount;
    }

    @Override
    public List<Long> getAttachments() {
        return mAttachments;
    }

    public String getContent() {
        return mContent;
    }

    public long getLikeCount() {
        return mLikeCount;
    }

    public long getDislikeCount() {
        return mDislikeCount;
    }

    public int getAttitude() {
        return mAttitude;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setAuthorId(long mAuthorId) {
        this.mAuthorId = mAuthorId;
    }

    public void setAuthorName(String mAuthorName) {
        this.mAuthorName = mAuthorName;
    }

    public void setAuthorNickName(String mAuthorNickName) {
        this.mAuthorNickName = mAuthorNickName;
    }

    public void setAuthorIconUrl(String mAuthorIconUrl) {
        this.mAuthorIconUrl = mAuthorIconUrl;
    }

    public void setPublishTime(long mPublishTime) {
        this.mPublishTime = mPublishTime;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setLikeCount(long mLikeCount) {
        this.mLikeCount = mLikeCount;
    }

    public void setDislikeCount(long mDislikeCount) {
        this.mDislikeCount = mDislikeCount;
    }

    public void setAttitude(int mAttitude) {
        this.mAttitude = mAttitude;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setSubReplyCount(long mSubReplyCount) {
        this.mSubReplyCount = mSubReplyCount;
    }

    public void setAttachments(List<Long> mAttachments) {
        this.mAttachments = mAttachments;
    }

    /**
     * Gson calls this no-arg constructor before filling fields, so every field starts at 0, false
     * or null.
     */
    public SubReply() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Writes fields in a fixed order that SubReply(Parcel) replays exactly; adding, removing or
     * reordering a field here without the same change there shifts every later read onto the wrong
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeLong(this.mAuthorId);
        dest.writeInt(this.auditState);
        dest.writeString(this.authorIdentifyTagName);
        dest.writeString(this.mAuthorName);
        dest.writeString(this.mAuthorNickName);
        dest.writeString(this.mAuthorIconUrl);
        dest.writeLong(this.mPublishTime);
        dest.writeString(this.mContent);
        dest.writeLong(this.mLikeCount);
        dest.writeLong(this.mDislikeCount);
        dest.writeInt(this.mAttitude);
        // A boolean has no direct write in this code, so it goes out as a byte, 1 for true and 0
        // for false.
        dest.writeByte(this.isClosed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mSubReplyCount);
        // writeList stores each element with a type tag, so readList can rebuild the Long values
        // on the other side.
        dest.writeList(this.mAttachments);
        dest.writeLong(this.mLastEditorId);
        dest.writeString(this.mLastEditorName);
        dest.writeString(this.mLastEditorIconUrl);
        dest.writeLong(this.mLastEditTime);
        dest.writeLong(this.mRootReplyId);
        // Each RefSubReply element is written as a Parcelable through its own writeToParcel, so
        // changes to that nested format also change this stream.
        dest.writeList(this.mRefSubReplies);
    }

    /**
     * Rebuilds a SubReply from the values writeToParcel wrote, in the same order; CREATOR calls it
     * when Android unparcels the object.
     */
    protected SubReply(Parcel in) {
        this.mId = in.readLong();
        this.mAuthorId = in.readLong();
        this.auditState = in.readInt();
        this.authorIdentifyTagName = in.readString();
        this.mAuthorName = in.readString();
        this.mAuthorNickName = in.readString();
        this.mAuthorIconUrl = in.readString();
        this.mPublishTime = in.readLong();
        this.mContent = in.readString();
        this.mLikeCount = in.readLong();
        this.mDislikeCount = in.readLong();
        this.mAttitude = in.readInt();
        // Any non-zero byte reads as true, which matches the 1/0 written above.
        this.isClosed = in.readByte() != 0;
        this.mSubReplyCount = in.readLong();
        // Both lists are created before readList fills them, so a SubReply rebuilt from a Parcel
        // always holds non-null lists, even where the parcelled object had null.
        this.mAttachments = new ArrayList<Long>();
        in.readList(this.mAttachments, Long.class.getClassLoader());
        this.mLastEditorId = in.readLong();
        this.mLastEditorName = in.readString();
        this.mLastEditorIconUrl = in.readString();
        this.mLastEditTime = in.readLong();
        this.mRootReplyId = in.readLong();
        this.mRefSubReplies = new ArrayList<RefSubReply>();
        // Passing RefSubReply's class loader lets readList find RefSubReply.CREATOR for each
        // element.
        in.readList(this.mRefSubReplies, RefSubReply.class.getClassLoader());
    }

    /**
     * Android looks up this public static final CREATOR field to build SubReply objects and arrays
     * from a Parcel.
     */
    public static final Creator<SubReply> CREATOR = new Creator<SubReply>() {
        @Override
        public SubReply createFromParcel(Parcel source) {
            return new SubReply(source);
        }

        @Override
        public SubReply[] newArray(int size) {
            return new SubReply[size];
        }
    };

    /**
     * A reduced copy of a reply that a SubReply references, without audit, edit or attachment
     * data; it is Parcelable itself so it can sit inside SubReply's list.
     */
    public static class RefSubReply implements Parcelable {
        @SerializedName("id")
        private long mId;

        @SerializedName("post_time")
        private long mPublishTime;

        @SerializedName("author_id")
        private long mAuthorId;

        @SerializedName("content")
        private String mContent;

        @SerializedName("closed")
        private boolean isClosed;

        @SerializedName("author_name")
        private String mAuthorName;

        @SerializedName("attitude")
        private int mAttitude;

        @SerializedName("like_count")
        private long mLikeCount;

        @SerializedName("dislike_count")
        private long mDislikeCount;

        @SerializedName("author_nickname")
        private String mAuthorNickName;

        @SerializedName("author_avatar_url")
        private String mIconUrl;

        public long getId() {
            return mId;
        }

        public long getPublishTime() {
            return mPublishTime;
        }

        public long getAuthorId() {
            return mAuthorId;
        }

        public String getContent() {
            return mContent;
        }

        public boolean isClosed() {
            return isClosed;
        }

        public String getAuthorName() {
            return mAuthorName;
        }

        public int getAttitude() {
            return mAttitude;
        }

        public long getLikeCount() {
            return mLikeCount;
        }

        public long getDislikeCount() {
            return mDislikeCount;
        }

        public String getAuthorNickName() {
            return mAuthorNickName;
        }

        public String getIconUrl() {
            return mIconUrl;
        }

        public void setId(long mId) {
            this.mId = mId;
        }

        public void setClosed(boolean closed) {
            isClosed = closed;
        }

        public void setAttitude(int mAttitude) {
            this.mAttitude = mAttitude;
        }

        public void setLikeCount(long mLikeCount) {
            this.mLikeCount = mLikeCount;
        }

        public void setDislikeCount(long mDislikeCount) {
            this.mDislikeCount = mDislikeCount;
        }

        public void setIconUrl(String mIconUrl) {
            this.mIconUrl = mIconUrl;
        }

        public void setPublishTime(long mPublishTime) {
            this.mPublishTime = mPublishTime;
        }

        public void setAuthorId(long mAuthorId) {
            this.mAuthorId = mAuthorId;
        }

        public void setContent(String mContent) {
            this.mContent = mContent;
        }

        public void setAuthorName(String mAuthorName) {
            this.mAuthorName = mAuthorName;
        }

        public void setAuthorNickName(String mAuthorNickName) {
            this.mAuthorNickName = mAuthorNickName;
        }

        public RefSubReply() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here differs from SubReply's (post time comes before author id), so this
         * method must stay paired with RefSubReply(Parcel), not with the outer class's code.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.mId);
            dest.writeLong(this.mPublishTime);
            dest.writeLong(this.mAuthorId);
            dest.writeString(this.mContent);
            dest.writeByte(this.isClosed ? (byte) 1 : (byte) 0);
            dest.writeString(this.mAuthorName);
            dest.writeInt(this.mAttitude);
            dest.writeLong(this.mLikeCount);
            dest.writeLong(this.mDislikeCount);
            dest.writeString(this.mAuthorNickName);
            dest.writeString(this.mIconUrl);
        }

        /**
         * Reads back in the order written above: id, post time, author id, content, closed byte,
         * name, attitude, like and dislike counts, nickname, then icon URL.
         */
        protected RefSubReply(Parcel in) {
            this.mId = in.readLong();
            this.mPublishTime = in.readLong();
            this.mAuthorId = in.readLong();
            this.mContent = in.readString();
            this.isClosed = in.readByte() != 0;
            this.mAuthorName = in.readString();
            this.mAttitude = in.readInt();
            this.mLikeCount = in.readLong();
            this.mDislikeCount = in.readLong();
            this.mAuthorNickName = in.readString();
            this.mIconUrl = in.readString();
        }

        /**
         * Found by readList in SubReply(Parcel) when it rebuilds the referenced-reply list.
         */
        public static final Creator<RefSubReply> CREATOR = new Creator<RefSubReply>() {
            @Override
            public RefSubReply createFromParcel(Parcel source) {
                return new RefSubReply(source);
            }

            @Override
            public RefSubReply[] newArray(int size) {
                return new RefSubReply[size];
            }
        };
    }
}
