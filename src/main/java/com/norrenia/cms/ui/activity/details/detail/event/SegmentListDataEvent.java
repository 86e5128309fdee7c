/*
 * An immutable message pairing a content id with an empty flag; both fields are final and set only
 * in the constructor.
 */
package com.norrenia.cms.ui.activity.details.detail.event;

/**
 * 某内容的分集视频已取回(empty 为没有分集)
 */
public class SegmentListDataEvent {
    private final long contentId;
    private final boolean empty;

    public SegmentListDataEvent(long contentId, boolean empty) {
        this.contentId = contentId;
        this.empty = empty;
    }

    public long getContentId() {
        return contentId;
    }

    public boolean isEmpty() {
        return empty;
    }
}
