/*
 * Gson model of one selectable column: its ids, name, description, icons, audit and verification
 * flags, featured-column data, background image, template type, counts, tags and whether the
 * current user follows it. Every field is read-only except the follow flag and follow count, which
 * can be changed locally. Several getter names differ from their JSON keys.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike ColumnResponse, this type has no child list, no weight ordering and no Serializable
 * support.
 */
public class ChoiceColumnResponse {

    /**
     * 专栏ID
     */
    @SerializedName("id")
    private long mId;
    /**
     * 专栏的父ID
     */
    @SerializedName("parent_id")
    private long mParentId;
    /**
     * name	专栏名称
     */
    @SerializedName("name")
    private String mName;
    /**
     * 专栏介绍说明
     */
    @SerializedName("description")
    private String mDescription;
    /**
     * icon_id	专栏图标图片附件ID
     */
    @SerializedName("icon_id")
    private long mIconId;
    /**
     * 专栏图标图片链接URL
     */
    @SerializedName("icon_url")
    private String mIconUrl;
    /**
     * 发帖是否需要审核
     */
    @SerializedName("audit_needed")
    private boolean mNeedCheck;
    /**
     * 规范名字(唯一)
     */
    @SerializedName("machine_name")
    private String mMachineName;

    /**
     * 是否需要验证
     */
    @SerializedName("verify_needed")
    private boolean mCheckPhone;

    /**
     * 精选图标ID
     */

    @SerializedName("choice_icon_id")
    private long mChoiceIconId;
    /**
     * choice_icon_url	精选图标
     */
    @SerializedName("choice_icon_url")
    private String mChoiceIconUrl;

    /**
     * is_choice	精选栏目
     */
    @SerializedName("is_choice")
    private boolean isChoice;

    /**
     * 原生栏目链接地址
     */
    @SerializedName("url")
    private String mLinkUrl;
    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long mCreateTime;
    /**
     * 栏目背景图地址
     */
    @SerializedName("bg_path")
    private String mPlaceHolderUrl;

    /**
     * 栏目模板类型
     */
    @SerializedName("template_type")
    private int mType;

    /**
     * 关注该栏目的人数
     */
    @SerializedName("follow_count")
    private long mFollowCount;

    /**
     * 专栏下文章数。
     */
    @SerializedName("publish_count")
    private long mArticleCount;

    /**
     * "tags":[  字符串的标签 如["标签1"," 标签2"]
     */
    @SerializedName("tags")
    private List<String> tags;

    /**
     * 表示当前专栏是否被当前登录用户关注。
     */
    @SerializedName("follow")
    private boolean mFollowed;


    public long getId() {
        return mId;
    }

    public long getParentId() {
        return mParentId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getIconId() {
        return mIconId;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Reads audit_needed, whether posting in the column needs review.
     */
    public boolean isNeedCheck() {
        return mNeedCheck;
    }

    public String getMachineName() {
        return mMachineName;
    }

    /**
     * Reads verify_needed; the getter name does not match the key.
     */
    public boolean isCheckPhone() {
        return mCheckPhone;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public long getChoiceIconId() {
        return mChoiceIconId;
    }

    public String getChoiceIconUrl() {
        return mChoiceIconUrl;
    }

    /**
     * Reads the key url, the column link address.
     */
    public String getLinkUrl() {
        return mLinkUrl;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * Reads bg_path, the column background image path, despite the placeholder name.
     */
    public String getPlaceHolderUrl() {
        return mPlaceHolderUrl;
    }

    /**
     * Returns template_type, the column's template type.
     */
    public int getType() {
        return mType;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    /**
     * Reads publish_count, the number of posts in the column.
     */
    public long getArticleCount() {
        return mArticleCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isFollowed() {
        return mFollowed;
    }

    /**
     * Only changes the flag; getFollowCount is not adjusted, so callers must call setFollowCount
     * as well to keep both in step.
     */
    public void setFollowed(boolean followed) {
        mFollowed = followed;
    }

    /**
     * Sets the count as given, with no check against the follow flag or for negative values.
     */
    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }
}
