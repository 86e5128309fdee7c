/*
 * An abstract base for video detail pages: subclasses load one comment page per getCommendData
 * call and track the current page in pageoffset.
 */
package com.norrenia.cms.ui.activity.details;

/**
 * 视频详情页的基类：评论按页(pageoffset)加载，点赞、发表评论后重新加载(见 VideoCommentPraiseCallback、VideoCommentPostedCallback)
 */
public abstract class CmsVideoActivity extends AbsCmsActivity {

    /**
     * Starts at 1, so pages count from one, not zero.
     */
    protected int pageoffset = 1;

    protected abstract void getCommendData(int page);
}
