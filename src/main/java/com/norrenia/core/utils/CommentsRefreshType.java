package com.norrenia.core.utils;

/**
 * 评论列表刷新的 RxBus 消息；回复某条评论时带被回复的评论 id 和昵称。
 */
public class CommentsRefreshType {
    private final String type;
    private long ref_comment_id;
    private String ref_nickName;

    public CommentsRefreshType(String type) {
        this.type = type;
    }

    public CommentsRefreshType(String type, long refCommentId, String refNickName) {
        this.type = type;
        this.ref_comment_id = refCommentId;
        this.ref_nickName = refNickName;
    }

    public String getType() {
        return type;
    }

    public long getRef_comment_id() {
        return ref_comment_id;
    }

    public String getRef_nickName() {
        return ref_nickName;
    }
}
