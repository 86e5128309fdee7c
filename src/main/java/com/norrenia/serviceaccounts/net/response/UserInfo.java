/*
 * Holds a user's profile, post counts, posting restrictions and permission strings as Gson reads
 * them. It also answers column-visit checks by matching built keys against those permission
 * strings.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    @SerializedName("id")
    private long mId;

    @SerializedName("username")
    private String mUserName;

    @SerializedName("nickname")
    private String mNickName;

    @SerializedName("avatar_url")
    private String mIconUrl;

    @SerializedName("role_id")
    private long mRoleId;

    /**
     * The JSON keys differ from the Java names here: thread_count fills mTopicCount, and
     * disallow_post fills mDisallowPublishTopic.
     */
    @SerializedName("thread_count")
    private long mTopicCount;

    @SerializedName("reply_count")
    private long mReplyCount;

    @SerializedName("permissions")
    private List<String> mPermissions;

    @SerializedName("disallow_post")
    private boolean mDisallowPublishTopic;

    @SerializedName("disallow_post_reply")
    private boolean mDisablePublishReply;

    @SerializedName("phone")
    private String mPhone;

    public long getId() {
        return mId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public long getRoleId() {
        return mRoleId;
    }

    public long getTopicCount() {
        return mTopicCount;
    }

    public long getReplyCount() {
        return mReplyCount;
    }

    public boolean isDisallowPublishTopic() {
        return mDisallowPublishTopic;
    }

    public boolean isDisablePublishReply() {
        return mDisablePublishReply;
    }

    public String getPhone() {
        return mPhone;
    }

    public List<String> getPermissions() {
        return mPermissions;
    }

    /**
     * Returns true only when some entry equals the built key exactly; a null or empty list gives
     * false. Example: columnId 12 and target "abc" build "visit_column_12abc", so only that exact
     * string passes.
     */
    public boolean checkPermission(long columnId, String target) {
        if (mPermissions != null && !mPermissions.isEmpty()) {
            for (String permission : mPermissions) {
                if (appendPermissionKey(columnId, target).equals(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the prefix, id and target with no separator, so any separator must already be part of
     * target.
     */
    private String appendPermissionKey(long columnId, String target) {
        return "visit_column_" + columnId  + target;
    }
}
