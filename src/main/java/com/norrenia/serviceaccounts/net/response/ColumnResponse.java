/*
 * Gson model of a column, and also a tree node: children holds nested columns set through
 * setChildren. It carries the column's identity, template type, latest-thread summary, icons,
 * audit and verification flags, counts, tags, extra Tag entries and state-visibility flags.
 * compareTo orders columns by weight so that sorting puts smaller weights first, and the type and
 * nested Tag are Serializable so a whole tree can be serialized.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All instance fields are Strings, primitives, Lists of Strings or Lists of Serializable types;
 * the children list is an ArrayList.
 */
public class ColumnResponse implements Serializable,Comparable<ColumnResponse> {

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
     * 专栏模板类型
     */
    @SerializedName("template_type")
    private int mTempleteType;
    /**
     * 最新的topic id
     */

    @SerializedName("latest_thread_id")
    private long mLastTopicId;
    /**
     * 最新的topic title
     */
    @SerializedName("latest_thread_title")
    private String mLastTopicTitle;
    /**
     * 最新的topic author id
     */
    @SerializedName("latest_thread_author_id")
    private String mLastTopicAuthorId;
    /**
     * 最新的topic author name
     */
    @SerializedName("latest_thread_author_name")
    private String mLastTopicAuthorName;
    /**
     * 最新的topic author nick name
     */
    @SerializedName("latest_thread_author_nickname")
    private String mLastTopicAuthorNickName;
    /**
     * 最新的topic author 头像
     */
    @SerializedName("latest_thread_author_avatar_url")
    private String mLastTopicAuthorHeadUrl;
    /**
     * 最新的topic 创建时间
     */
    @SerializedName("latest_thread_post_time")
    private long mLastTopicCreateTime;
    /**
     * 最新的topic 回复时间
     */
    @SerializedName("latest_thread_reply_time")
    private long mLastTopicReplyTime;
    /**
     * 栏目权重，越小越靠前
     */
    @SerializedName("weight")
    private int mWeight;
    /**
     * 专栏图标图片附件ID
     */
    @SerializedName("icon_id")
    private long mColumnIconId;
    /**
     * 专栏图标图片链接URL
     */
    @SerializedName("icon_url")
    private String mColumnIconUrl;
    /**
     * 发帖是否需要审核
     */
    @SerializedName("audit_needed")
    private boolean mCheck;
    /**
     * 规范名字(唯一)
     */
    @SerializedName("machine_name")
    private String mMachineName;

    /**
     * 是否需要验证
     */
    @SerializedName("verify_needed")
    private boolean mVerifyPhone;

    /**
     * 精选图标ID
     */

    @SerializedName("choice_icon_id")
    private long mChoiceIconId;

    /**
     * 精选背景和图标地址
     */
    @SerializedName("bg_icon_url")
    private String bgIconUrl;


    /**
     * Reads bg_icon_url, the featured background and icon address.
     */
    public String getBgIconUrl() {
        return bgIconUrl;
    }

    /**
     * choice_icon_url	精选图标
     */
    @SerializedName("choice_icon_url")
    private String mChoiceIconUrl;

    /**
     * 精选栏目
     */
    @SerializedName("is_choice")
    private boolean isChoice;
    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long mCreateTime;


    /**
     * 回复数
     */
    @SerializedName("reply_count")
    private long mReplyCount;
    /**
     * 标签
     */
    @SerializedName("tags")
    private List<String> mTags;
    /**
     * 查看次数
     */
    @SerializedName("view_count")
    private long mViewCount;

    /**
     * 评论是否需要审核
     */
    @SerializedName("comment_audit")
    private boolean isCommentCheck;

    /**
     * 自定义字段。
     */
    @SerializedName("extra_tags")
    private List<Tag> mExtraTags;

    /**
     * 专栏跳转链接
     */
    @SerializedName("url")
    private String mUrl;

    /**
     * 关注这款专栏的用户数。
     */
    @SerializedName("follow_count")
    private long mFollowCount;

    /**
     * 专栏下文章数。
     */
    @SerializedName("publish_count")
    private long mArticleCount;

    /**
     * 政务号官方人员回复数量
     */
    @SerializedName("official_reply_count")
    private long officeCount;

    /**
     * 用户是否关注
     */
    @SerializedName("follow")
    private boolean isFollow;
    /**
     * This int comes from the key type and is what getType returns. The template type is held
     * separately in mTempleteType and read through getTempleteType.
     */
    @SerializedName("type")
    private int mType;
    /**
     * 当前用户相关手机号。
     */
    private String phone;

    /**
     * 是否需要关注专题进行分类
     */
    @SerializedName("topic_needed")
    private boolean topicNeeded;

    /**
     * Reads topic_needed, and is false when the key is absent.
     */
    public boolean isTopicNeeded() {
        return topicNeeded;
    }

    /**
     * Returns the same field as isVerifyPhone.
     */
    public boolean ismVerifyPhone() {
        return mVerifyPhone;
    }

    /**
     * Reads state_list_visible, and is false when the key is absent.
     */
    public boolean isStateListVisible() {
        return stateListVisible;
    }

    public boolean isStateVisible() {
        return stateVisible;
    }

    /**
     * 状态列表是否可见。
     */
    @SerializedName("state_list_visible")
    private boolean stateListVisible;

    /**
     * Replaces the list reference outright, so passing null makes getChildren return null.
     */
    public void setChildren(List<ColumnResponse> children) {
        this.children = children;
    }

    /**
     * 状态是否可见。
     */
    @SerializedName("state_visible")
    private boolean stateVisible;

    private List<ColumnResponse> children = new ArrayList<>();

    public List<ColumnResponse> getChildren() {
        return children;
    }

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

    /**
     * Returns mType from the key type, not template_type.
     */
    public int getType() {
        return mType;
    }

    /**
     * This getter and the next seven return the latest-thread summary, parsed from the
     * latest_thread_* keys.
     */
    public long getLastTopicId() {
        return mLastTopicId;
    }

    public String getLastTopicTitle() {
        return mLastTopicTitle;
    }

    /**
     * The author id is a String here, even though the column id is a long.
     */
    public String getLastTopicAuthorId() {
        return mLastTopicAuthorId;
    }

    public String getLastTopicAuthorName() {
        return mLastTopicAuthorName;
    }

    public String getLastTopicAuthorNickName() {
        return mLastTopicAuthorNickName;
    }

    public String getLastTopicAuthorHeadUrl() {
        return mLastTopicAuthorHeadUrl;
    }

    public long getLastTopicCreateTime() {
        return mLastTopicCreateTime;
    }

    public long getLastTopicReplyTime() {
        return mLastTopicReplyTime;
    }

    public int getWeight() {
        return mWeight;
    }

    public long getColumnIconId() {
        return mColumnIconId;
    }

    public String getColumnIconUrl() {
        return mColumnIconUrl;
    }

    /**
     * Reads audit_needed, whether posting needs review. Comment review is a separate flag,
     * returned by isCommentCheck.
     */
    public boolean isCheck() {
        return mCheck;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public boolean isVerifyPhone() {
        return mVerifyPhone;
    }

    public boolean isChoice() {
        return isChoice;
    }


    public long getChoiceIconId() {
        return mChoiceIconId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public String getChoiceIconUrl() {
        return mChoiceIconUrl;
    }

    public List<String> getTags() {
        return mTags;
    }

    public boolean isCommentCheck() {
        return isCommentCheck;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Only the flag changes; the follow count must be updated through setFollowCount to stay
     * consistent.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<Tag> getExtraTags() {
        return mExtraTags;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public int getTempleteType() {
        return mTempleteType;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getArticleCount() {
        return mArticleCount;
    }

    public long getViewCount() {
        return mViewCount;
    }

    public long getReplyCount() {
        return mReplyCount;
    }

    /**
     * Reads official_reply_count, the number of official staff replies.
     */
    public long getOfficeCount() {
        return officeCount;
    }

    /**
     * A negative result puts this column first. With weights 3 and 7 the result is -4, so after
     * sorting the column with weight 3 comes before the one with weight 7.
     */
    @Override
    public int compareTo(ColumnResponse o) {
        //根据栏目的权重进行排序
        return this.mWeight - o.getWeight();
    }

    /**
     * A custom extra tag on a column, parsed from extra_tags. It is Serializable so it can be
     * serialized along with its ColumnResponse.
     */
    public static class Tag implements Serializable {
        /**
         * tag 的id
         */
        @SerializedName("id")
        private long   mId;
        @SerializedName("name")
        private String mName;
        /**
         * 图标ID
         */
        @SerializedName("picture_id")
        private long mPictureId;

        @SerializedName("picture_url")
        private String mPictureUrl;
        /**
         * 标签类型
         */
        @SerializedName("tag_property")
        private int mProperty;

        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;

        public long getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public long getPictureId() {
            return mPictureId;
        }

        public String getPictureUrl() {
            return mPictureUrl;
        }

        /**
         * Reads tag_property, the tag type code.
         */
        public int getProperty() {
            return mProperty;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }
}
