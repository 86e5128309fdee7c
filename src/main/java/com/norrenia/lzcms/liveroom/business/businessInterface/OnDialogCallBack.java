/*
 * Single-method callback through which the comment dialog hands actions to its host; lister
 * receives input results.
 */
package com.norrenia.lzcms.liveroom.business.businessInterface;

/**
 * 评论弹窗交给宿主的操作。action：1 打开评论输入框（结果交给 lister），3 评论的操作菜单（举报等），4 有新评论发表。
 */
public interface OnDialogCallBack {
    void onCall(int action, long parentId, long commendId, int type, String text, OnCommendDialoglister lister);
}
