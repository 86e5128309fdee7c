/*
 * Gson request body for a new post. It is filled in through setters and addUploadFiles and
 * serialized under the snake_case names in the annotations.
 */
package com.norrenia.serviceaccounts.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖请求体。
 */
public class PublishTopic {
    @SerializedName("content")
    private String mContent;
    /**
     * Stays null until setTopicIds is called; Gson leaves null fields out by default, so topic_ids
     * is then absent from the body.
     */
    @SerializedName("topic_ids")
    private List<Long> mTopicIds;
    @SerializedName("author_visible_only")
    private boolean mAuthorVisibleOnly;
    /**
     * Starts empty, so a post with no attachments sends upload_files as an empty array.
     */
    @SerializedName("upload_files")
    private final List<AttachmentFile> mUploadFiles = new ArrayList<>();

    public void setContent(String content) {
        mContent = content;
    }

    public void setTopicIds(List<Long> topicIds) {
        mTopicIds = topicIds;
    }

    public void setAuthorVisibleOnly(boolean authorVisibleOnly) {
        mAuthorVisibleOnly = authorVisibleOnly;
    }

    public void addUploadFiles(AttachmentFile file) {
        mUploadFiles.add(file);
    }
}
