/*
 * Models one community post: fields from the post reply, plus lists and flags that other code
 * attaches through setters. These cover fetched attachment details, visitors, likers, replies and
 * the role, favourite and home flags. Nested beans carry a liker's id, avatar and state; the
 * visitor bean has no fields.
 */
package com.norrenia.modulecommon.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子帖子。attachments 是附件 id，attachmentInfos 是取回的附件详情。
 */
public class TopicalEntry implements Serializable {

    private long id;
    private int type; // 1 图文
    private String content;
    private long author_id;
    private String author_nickname;
    private String author_avatar_url;
    private long user_level_id;
    private String user_level_img;
    private long column_id;
    private String column_name;
    private long post_time;
    private int reply_count;
    private int view_count;
    private int attitude; // 1 已点赞
    private List<String> tags;
    private List<Long> attachments;
    /**
     * Null until setAttachmentss runs, so readers must check before use.
     */
    private List<Attachment> attachmentInfos;
    private String urls;
    /**
     * Role code set through setRelationRole; this class does not interpret its values.
     */
    private int relationRole;
    private boolean isFavl;
    private boolean home;
    /**
     * Visitor list; VisitorBean has no fields, so each element carries nothing beyond its presence
     * and the list's count.
     */
    private List<VisitorBean> visitList;
    /**
     * Null until setPraiseBeanList runs or the reply carries a matching key.
     */
    private List<PraiseBean> praiseBeanList;
    /**
     * Null until setReplyList runs or the reply carries a matching key.
     */
    private List<ReplyEntry> replyList;

    public static class VisitorBean implements Serializable {
    }

    /**
     * A liker of this post. It is a separate type from ContentCmsInfoEntry.PraiseBean, which
     * carries only a user id.
     */
    public static class PraiseBean implements Serializable {
        private long user_id;
        private String avatar_url;
        private int state; // 1 点赞

        public long getUser_id() {
            return user_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getState() {
            return state;
        }
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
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

    public long getUser_level_id() {
        return user_level_id;
    }

    public void setUser_level_img(String user_level_img) {
        this.user_level_img = user_level_img;
    }

    public long getColumn_id() {
        return column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public long getPost_time() {
        return post_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getView_count() {
        return view_count;
    }

    /**
     * Returns the raw code; nothing here maps values other than 1.
     */
    public int getAttitude() {
        return attitude;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Long> getAttachments() {
        return attachments;
    }

    public List<Attachment> getAttachmentInfos() {
        return attachmentInfos;
    }

    /**
     * The only setter for attachmentInfos; getAttachmentInfos returns what was stored here.
     */
    public void setAttachmentss(List<Attachment> attachmentInfos) {
        this.attachmentInfos = attachmentInfos;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public int getRelationRole() {
        return relationRole;
    }

    public void setRelationRole(int relationRole) {
        this.relationRole = relationRole;
    }

    public boolean isFavl() {
        return isFavl;
    }

    public void setIsFavl(boolean isFavl) {
        this.isFavl = isFavl;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public List<VisitorBean> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<VisitorBean> visitList) {
        this.visitList = visitList;
    }

    public List<PraiseBean> getPraiseBeanList() {
        return praiseBeanList;
    }

    public void setPraiseBeanList(List<PraiseBean> praiseBeanList) {
        this.praiseBeanList = praiseBeanList;
    }

    /**
     * Alias of getPraiseBeanList; both return the same list instance.
     */
    public List<PraiseBean> getPraiseList() {
        return praiseBeanList;
    }

    public List<ReplyEntry> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyEntry> replyList) {
        this.replyList = replyList;
    }
}
