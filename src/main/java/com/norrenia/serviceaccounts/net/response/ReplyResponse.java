/*
 * Models a list of replies whose items are the nested Reply type, filled by Gson from snake_case
 * JSON keys. Each Reply is also Parcelable, so it can be written into a Parcel and rebuilt through
 * CREATOR. writeToParcel and the Parcel constructor must write and read fields in exactly the same
 * order. Each Reply can also hold its own sub-replies, to which addSubReply prepends entries.
 * toggleAttitude flips the liked state and adjusts the like count in step with it.
 */
package com.norrenia.serviceaccounts.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes BaseListResponse's item type to the nested Reply, not the top-level Reply class in the
 * same package.
 */
public class ReplyResponse extends BaseListResponse<ReplyResponse.Reply> {
    /**
     * Inside this file, the name Reply refers to this nested class. Code elsewhere must write
     * ReplyResponse.Reply to use it.
     */
    public static class Reply implements QueryBatch, Parcelable{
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

        @SerializedName("post_time")
        private long mPublishTime;

        /**
         * Holds like_count; toggleAttitude raises or lowers it by one.
         */
        @SerializedName("like_count")
        private long mDianzanCount;

        /**
         * Holds dislike_count; nothing here changes it except the Parcel constructor.
         */
        @SerializedName("dislike_count")
        private long mDiancaiCount;

        /**
         * isLiked and toggleAttitude treat 1 as liked and 0 as not. toggleAttitude leaves any
         * other value untouched.
         */
        @SerializedName("attitude")
        private int mAttitude;

        @SerializedName("last_editor_id")
        private long mLastEditorId;

        @SerializedName("last_editor_name")
        private String mLastEditorName;

        @SerializedName("last_editor_avatar_url")
        private String mLastEditorUrl;

        @SerializedName("last_edit_time")
        private long mLastEditTime;

        @SerializedName("author_verifications")
        private List<Verification> mVerification;

        @SerializedName("closed")
        private boolean isClosed;

        /**
         * Maps sub_comments. It is null when the key is absent, until addSubReply or setSubReplies
         * provides a list.
         */
        @SerializedName("sub_comments")
        private List<SubReply> mSubReplies;

        @SerializedName("attachments")
        private List<Long> mAttachments;

        /**
         * Kept apart from the size of mSubReplies; addSubReply does not change it, so callers
         * update it with setSubReplyCount.
         */
        @SerializedName("sub_reply_count")
        private long mSubReplyCount;

        public String getAuthorNickName() {
            return mAuthorNickName;
        }

        @SerializedName("audit_state")
        private int auditState;


        public void setOfficial(boolean official) {
            this.official = official;
        }

        public boolean isOfficial() {
            return official;
        }

        @SerializedName("official")
        private boolean official;
        @SerializedName("author_tag")
        private String mAuthorLabel;
        @SerializedName("author_identify_tag_name")
        private String authorIdentifyTagName;

        public String getAuthorIdentifyTagName() {
            return authorIdentifyTagName;
        }

        public void setAuthorIdentifyTagName(String authorIdentifyTagName) {
            this.authorIdentifyTagName = authorIdentifyTagName;
        }

        public void setSubReplyCount(long subReplyCount) {
            mSubReplyCount = subReplyCount;
        }

        /**
         * Creates the list on first use, then inserts at index 0, so adding c to [a, b] gives [c,
         * a, b].
         */
        public void addSubReply(SubReply subReply) {
            if (mSubReplies == null) {
                mSubReplies = new ArrayList<>();
            }
            mSubReplies.add(0, subReply);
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

        public void setVerification(List<Verification> verification) {
            mVerification = verification;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public void setPublishTime(long publishTime) {
            mPublishTime = publishTime;
        }

        public long getSubReplyCount() {
            return mSubReplyCount;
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

        public String getAuthorIconUrl() {
            return mAuthorIconUrl;
        }

        public String getContent() {
            return mContent;
        }

        public long getPublishTime() {
            return mPublishTime;
        }

        public long getDianzanCount() {
            return mDianzanCount;
        }

        public long getLastEditorId() {
            return mLastEditorId;
        }

        public String getLastEditorName() {
            return mLastEditorName;
        }

        public String getLastEditorUrl() {
            return mLastEditorUrl;
        }

        public long getLastEditTime() {
            return mLastEditTime;
        }

        public long getDiancaiCount() {
            return mDiancaiCount;
        }

        public List<Verification> getVerification() {
            return mVerification;
        }


        public int getAttitude() {
            return mAttitude;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * Toggles between the two known attitudes. With attitude 1 and 5 likes, it becomes 0 with
         * 4 likes; with attitude 0 and 4 likes, it becomes 1 with 5. Any other attitude value
         * leaves both fields unchanged.
         */
        public void toggleAttitude() {
            if (mAttitude == 1) {
                mAttitude = 0;
                mDianzanCount--;
            } else if (mAttitude == 0) {
                mAttitude = 1;
                mDianzanCount++;
            }

        }

        public void setDianzanCount(long dianzanCount) {
            this.mDianzanCount = dianzanCount;
        }

        public void setAttitude(int attitude) {
            this.mAttitude = attitude;
        }

        public boolean isClosed() {
            return isClosed;
        }

        public List<Long> getAttachments() {
            return mAttachments;
        }

        public List<SubReply> getSubReplies() {
            return mSubReplies;
        }

        public void setSubReplies(List<SubReply> subReplies) {
            mSubReplies = subReplies;
        }

        public String getAuthorLabel() {
            return mAuthorLabel;
        }

        /**
         * This public no-argument constructor is the one Gson can use. The protected Parcel
         * constructor is reached only through CREATOR.
         */
        public Reply() {
        }

        public boolean isLiked() {
            return mAttitude == 1;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads these fields back by position, so this order must match
            // it line for line. A field added here needs a read at the same position there.
            dest.writeLong(this.mId);
            dest.writeLong(this.mAuthorId);
            dest.writeString(this.mAuthorName);
            dest.writeString(this.mAuthorIconUrl);
            // Written as a typed list; the read side rebuilds it through Verification.CREATOR,
            // which requires Verification to be Parcelable.
            dest.writeTypedList(this.mVerification);
            dest.writeString(this.mAuthorNickName);
            dest.writeString(this.mContent);
            dest.writeLong(this.mPublishTime);
            dest.writeLong(this.mDianzanCount);
            dest.writeLong(this.mLastEditorId);
            dest.writeString(this.mLastEditorName);
            dest.writeString(this.mLastEditorUrl);
            dest.writeLong(this.mLastEditTime);
            dest.writeLong(this.mDiancaiCount);
            dest.writeInt(this.mAttitude);
            // Stores the boolean as byte 1 or 0, and the read side treats any nonzero byte as
            // true.
            dest.writeByte(this.isClosed ? (byte) 1 : (byte) 0);
            // Written as a generic list of Long values; the read side collects them into a new
            // list.
            dest.writeList(this.mAttachments);
            dest.writeTypedList(this.mSubReplies);
            dest.writeLong(this.mSubReplyCount);
            dest.writeString(this.mAuthorLabel);
        }

        protected Reply(Parcel in) {
            this.mId = in.readLong();
            this.mAuthorId = in.readLong();
            this.mAuthorName = in.readString();
            this.mAuthorIconUrl = in.readString();
            this.mVerification = in.createTypedArrayList(Verification.CREATOR);
            this.mAuthorNickName = in.readString();
            this.mContent = in.readString();
            this.mPublishTime = in.readLong();
            this.mDianzanCount = in.readLong();
            this.mLastEditorId = in.readLong();
            this.mLastEditorName = in.readString();
            this.mLastEditorUrl = in.readString();
            this.mLastEditTime = in.readLong();
            this.mDiancaiCount = in.readLong();
            this.mAttitude = in.readInt();
            this.isClosed = in.readByte() != 0;
            // Allocates a fresh list before readList fills it, so after unparcelling mAttachments
            // is a list rather than null.
            this.mAttachments = new ArrayList<>();
            in.readList(this.mAttachments, Long.class.getClassLoader());
            // Rebuilds sub-replies through SubReply.CREATOR, matching the writeTypedList call on
            // the write side.
            this.mSubReplies = in.createTypedArrayList(SubReply.CREATOR);
            this.mSubReplyCount = in.readLong();
            this.mAuthorLabel = in.readString();
        }

        /**
         * Lets the Android Parcelable machinery rebuild a Reply from a Parcel, or allocate an
         * array of the requested size.
         */
        public static final Creator<Reply> CREATOR = new Creator<Reply>() {
            @Override
            public Reply createFromParcel(Parcel source) {
                return new Reply(source);
            }

            @Override
            public Reply[] newArray(int size) {
                return new Reply[size];
            }
        };
    }
}
