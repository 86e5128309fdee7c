/*
 * Gson model for a paged list of posts, where each item extends RecommendResponse.Commend with
 * audit, like, reply, tag, template and assignment fields. Besides holding parsed values, Commend
 * changes its own state in place: it toggles like state and counts for itself or its newest reply,
 * inserts new replies, and copies a chosen subset of fields from a fresh copy of the same post.
 * For a BuildApk.LUZHOU build with no logged-in user, like state comes from SPUtils, keyed by the
 * post or reply id, and the counts are left alone. auditState, mTemplateType, mAssignState and
 * mAccept together pick a status label and a badge drawable.
 */
package com.norrenia.serviceaccounts.net.response;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The total and data list come from BaseListResponse; each element is parsed as the nested
 * Commend.
 */
public class AllRecommendResponse extends BaseListResponse<AllRecommendResponse.Commend> {



    /**
     * Accessors such as getId, getColumnId, getReplyCount, setReplyCount and the last-editor
     * setters are inherited from RecommendResponse.Commend.
     */
    public static class Commend extends  RecommendResponse.Commend{

        /**
         * Only the values 1, 2 and 3 get a label in getAuditStateStr or a badge in
         * getTypeFlagResource; any other value, including 0 when the key is absent, gets neither.
         */
        @SerializedName("audit_state")
        private int auditState;
        @SerializedName("column_icon_url")
        private String columnIconUrl;
        /**
         * 点赞数量
         */
        @SerializedName("like_count")
        private long mLikeCount;
        /**
         * 不喜欢数量
         */
        @SerializedName("dislike_count")
        private long mDislikeCount;

        /**
         * 用户是否点赞
         */
        @SerializedName("attitude")
        private int  mAttitude;
        /**
         * 帖子的标签
         */
        @SerializedName("tags")
        private List<String> mTags;
        /**
         * 活动编号
         */
        @SerializedName("activity_id")
        private long mActivityId;
        /**
         * 用户点赞的概要信息
         */
        @SerializedName("recent_attitudes")
        private List<Attitude> mRecentAttitude;

        /**
         * recent_viewers		查看用户的概要信息
         */
        @SerializedName("recent_viewers")
        private List<Viewers> mViewers;

        @SerializedName("author_visible_only")
        private boolean authorVisibleOnly;

        @SerializedName("author_identify_tag_name")
        private String authorIdentifyTagName;

        public boolean isAuthorVisibleOnly() {
            return authorVisibleOnly;
        }


        public String getAuthorIdentifyTagName() {
            return authorIdentifyTagName;
        }

        private List<TopicModel> topics;

        public List<TopicModel> getTopics() {
            return topics;
        }

        @SerializedName("transcode_status")
        private int transcodeStatus;

        /**
         * Returns true only for -1, 3 or 0. Because 0 is the int default, a response without
         * transcode_status also counts as succeeded, while a value such as 1 or 2 returns false.
         */
        public boolean isVideoTransSucceed() {
            return transcodeStatus == -1 || transcodeStatus == 3 ||  transcodeStatus == 0;
        }


        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * Any state other than 1, 2 or 3 returns an empty string rather than null, so callers can
         * display the result directly.
         */
        public String getAuditStateStr() {
            if (auditState == 1) {
                return "正在审核中";
            } else if (auditState == 2) {
                return "审核通过";
            } else if (auditState == 3) {
                return "审核未通过";
            }
            return "";
        }

        /**
         * True for every state except 2, so an absent or unknown state (for example 0) also
         * reports that the audit state should be shown.
         */
        public boolean isShowAuditState() {
            return getAuditState() != 2;
        }

        public String getColumnIconUrl() {
            return columnIconUrl;
        }

        public void setColumnIconUrl(String columnIconUrl) {
            this.columnIconUrl = columnIconUrl;
        }

        /**
         * recent_replies	文章的回复
         */
        @SerializedName("recent_replies")
        private List<Reply> mRecentReplies;
        /** 用户是否收藏 */
        @SerializedName("favorited")
        private boolean isCollect;
        @SerializedName("author_verifications")
        private List<Verification> mVerification;
        @SerializedName("phone")
        private String mPhone;
        @SerializedName("user_level_id")
        private long mUserLevel;
        @SerializedName("template_type")
        private int mTemplateType;

        /**
         * 指派状态
         */
        @SerializedName("assign_state")
        private int mAssignState;
        /**
         * 是否接受,bao liao
         */
        @SerializedName("accept")
        private boolean mAccept;

        @SerializedName("identify")
        private boolean isIdentify;


        public void setVerification(List<Verification> verification) {
            mVerification = verification;
        }

        public void setPhone(String phone) {
            mPhone = phone;
        }

        public void setUserLevel(long userLevel) {
            mUserLevel = userLevel;
        }

        public void setDislikeCount(long dislikeCount) {
            mDislikeCount = dislikeCount;
        }

        public void setTags(List<String> tags) {
            mTags = tags;
        }

        public void setActivityId(long activityId) {
            mActivityId = activityId;
        }

        public void setViewers(List<Viewers> viewers) {
            mViewers = viewers;
        }

        public void setRecentAttitude(List<Attitude> recentAttitude) {
            mRecentAttitude = recentAttitude;
        }

        public void setRecentReplies(List<Reply> recentReplies) {
            mRecentReplies = recentReplies;
        }

        public void setTemplateType(int templateType) {
            mTemplateType = templateType;
        }

        public void setAssignState(int assignState) {
            mAssignState = assignState;
        }

        public void setAccept(boolean accept) {
            mAccept = accept;
        }

        public void setIdentify(boolean identify) {
            isIdentify = identify;
        }

        public String getPhone() {
            return mPhone;
        }


        public long getUserLevel() {
            return mUserLevel;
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

        public void setAttitude(int attitude) {
            mAttitude = attitude;
        }

        public List<String> getTags() {
            return mTags;
        }

        public long getActivityId() {
            return mActivityId;
        }

        public List<Viewers> getViewers() {
            return mViewers;
        }

        public List<Attitude> getRecentAttitude() {
            return mRecentAttitude;
        }


        public List<Reply> getRecentReplies() {
            return mRecentReplies;
        }

        public boolean isCollect() {
            return isCollect;
        }

        public List<Verification> getVerification() {
            return mVerification;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public void setLikeCount(long likeCount) {
            mLikeCount = likeCount;
        }



        public int getTemplateType() {
            return mTemplateType;
        }

        public int getAssignState() {
            return mAssignState;
        }

        public boolean isAccept() {
            return mAccept;
        }

        public boolean isIdentify() {
            return isIdentify;
        }


        /**
         * The parent's reply count goes up by one, and the reply goes in at index 0, so
         * getRecentReplies lists the newest reply first. The list is created on demand, because a
         * response without recent_replies leaves it null.
         */
        public void addOneReply(Reply reply) {
            long replyCount = getReplyCount();
            setReplyCount(replyCount + 1);
            if (mRecentReplies == null) {
                mRecentReplies = new ArrayList<Reply>();
            }
            mRecentReplies.add(0, reply);
        }

        /**
         * 更新点赞状态
         * @param commentId
         * @return true :更新成功，false：更新失败
         */
        public boolean updateReplyLikeState(long commentId){
            // Only the first recent reply is checked. If its id is not commentId, the method
            // returns false and changes nothing, even when a later reply has that id.
            List<Reply> replies = getRecentReplies();
            Reply target = null;
           if (replies !=null && replies.size() > 0){
               target = replies.get(0);
           }
            if (target !=null && target.getId() == commentId){
                //落洲区域 且没有登录 读取本地点赞缓存
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()){
                    // The cache key is the reply id as a decimal string, and false is used when
                    // nothing is stored. Only the attitude is set here: the like count is not
                    // changed on this path.
                    boolean b = SPUtils.get("" + target.getId(), false);
                    target.setAttitude(b ? 1 : 0);//1赞 0为不赞
                    return  true;
                }
                //其他地区走正常点赞逻辑
                int state  = target.getAttitude();
                // Attitude 0 with 5 likes becomes attitude 1 with 6 likes, and attitude 1 with 6
                // likes goes back to 0 with 5. Any other attitude value is left untouched, yet the
                // method still returns true.
                if (state == 0){
                    //0没赞 1赞
                    target.setAttitude(1);
                    long liked = target.getLikeCount();
                    target.setLikeCount(++liked);
                }else if (state ==  1){
                    //取消点赞
                    target.setAttitude(0);
                    long liked = target.getLikeCount();
                    target.setLikeCount(--liked);
                }
               return  true;
            }
            return  false;
        }

        /**
         * 更新点赞状态
         */
        public void updateTopicLikeState() {
            /// 落洲区域 且没有登录 读取本地点赞缓存
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                // The same local-cache branch as for replies, keyed by this post's inherited id.
                // It leaves getLikeCount unchanged.
                boolean b = SPUtils.get("" + getId(), false);
                setAttitude(b ? 1 : 0);//1赞 0为不赞
                return;
            }
            // 其他地区走正常点赞逻辑
            int state = getAttitude();
            // Unlike updateReplyLikeState, any attitude other than 1 (0, or an unexpected value
            // such as 2) is treated as not liked. That state becomes 1 and the count goes up.
            // Attitude 1 with 10 likes becomes 0 with 9.
            if (state == 1) {
                setAttitude(0); // 取消点赞
                long liked = getLikeCount();
                setLikeCount(--liked);
            } else {
                setAttitude(1);
                long liked = getLikeCount();
                setLikeCount(++liked);
            }
        }

        /**
         * 执行一些更新动作
         * @param newData
         */
        public void update(Commend newData) {
            // Only the reply count, attitude, favorite flag, like count, recent replies, tags and
            // last-editor fields are copied. Dislike count, audit state, viewers and template
            // fields keep their current values. newData must not be null.
            setReplyCount(newData.getReplyCount());
            setAttitude(newData.getAttitude());
            setCollect(newData.isCollect());
            setLikeCount(newData.getLikeCount());
            setRecentReplies(newData.getRecentReplies());
            setTags(newData.getTags());
            setLastEditorIconUrl(newData.getLastEditorIconUrl());
            setLastEditorId(newData.getLastEditorId());
            setLastEditorName(newData.getLastEditorName());
            setLastEditorNickName(newData.getLastEditorNickName());
        }

        public int getTypeFlagResource() {
            // The return value 0 means no badge. It is returned whenever ColumnCacheManager
            // reports that this item's column hides its state list, whatever the audit state.
            if (!ColumnCacheManager.isStateListVisible(getColumnId())) {
                return 0;
            }
            int ret = 0;
            // Trace: audit 1 gives the audit badge and audit 3 the refused badge. Audit 2 with
            // template 1 gives resolved when the assign state is 3 and processing otherwise. Audit
            // 2 with template 2 gives the accept badge only when mAccept is true; every other
            // combination stays 0.
            if(auditState == 1){
                ret = R.drawable.bg_commend_audit;
            }else if(auditState == 3){
                ret = R.drawable.bg_commend_refused;
            }else if (auditState == 2){
                if (mTemplateType == 1) {
                    if (mAssignState == 3) {
                        ret = R.drawable.bg_wenzheng_resolved;
                    } else {
                        ret = R.drawable.bg_wenzheng_processing;
                    }
                } else if (mTemplateType == 2) {
                    if (mAccept) {
                        ret = R.drawable.bg_baoliao_accept;
                    }
                }
            }

            return ret;
        }
    }
}
