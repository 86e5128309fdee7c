/*
 * Gson body for a reply, serialized as reply_id, content and official.
 */
package com.norrenia.serviceaccounts.net.request;

import com.google.gson.annotations.SerializedName;

/**
 * 回复请求体：回复的评论 id（-1 为直接回复帖子）、内容、是否官方回复。
 */
public class PublishReply {
    /**
     * Primitive long, so an id that was never set is sent as 0, not left out.
     */
    @SerializedName("reply_id")
    private long mReplyId;
    @SerializedName("content")
    private String mContent;
    @SerializedName("official")
    private boolean mOffical;

    public void setReplyId(long replyId) {
        mReplyId = replyId;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setOffical(boolean offical) {
        mOffical = offical;
    }
}
