package com.norrenia.lzcms.liveroom.business.businessInterface;

/**
 * 评论输入框的结果：parentId 为评论所属的图文消息，rootId 为回复的评论；返回 false 表示输入框保持打开。
 */
public interface OnCommendDialoglister {
    /**
     * replay is the text the user entered in the box.
     */
    boolean onParams(long parentId, long rootId, String replay);
}
